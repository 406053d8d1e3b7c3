/*
 * Wraps a list of MessageModel items in a single result field, which is reachable both directly,
 * since it is public, and through a getter and setter.
 */
package ir.brinevia.parna.mbank.Models.inbox;

import java.io.Serializable;
import java.util.List;

public class RootMessageModel implements Serializable {
    public List<MessageModel> result;

    public List<MessageModel> getResult()
    {
        return result;
    }

    public void setResult(List<MessageModel> result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "RootMessageModel{" +
                "result=" + result +
                '}';
    }
}

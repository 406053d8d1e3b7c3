/*
 * Carries two int values, Skip and Count, plus the strings UserApplicationId and requestId, and
 * can be built empty or through the three-argument constructor.
 */
package ir.brinevia.parna.mbank.Models.inbox;

import java.io.Serializable;

public class privateInboxModel implements Serializable {
    int Skip;
    int Count;
    String UserApplicationId;
    String requestId;

    public int getCount()
    {
        return Count;
    }

    public String getRequestId()
    {
        return requestId;
    }

    public int getSkip()
    {
        return Skip;
    }

    public String getUserApplicationId()
    {
        return UserApplicationId;
    }

    public void setCount(int count)
    {
        Count = count;
    }

    public void setRequestId(String requestId)
    {
        this.requestId = requestId;
    }

    public void setSkip(int skip)
    {
        Skip = skip;
    }

    public void setUserApplicationId(String userApplicationId)
    {
        UserApplicationId = userApplicationId;
    }

    /**
     * This constructor leaves requestId null, so setRequestId must run when a value is needed.
     */
    public privateInboxModel(int skip, int count, String userApplicationId)
    {
        Skip = skip;
        Count = count;
        UserApplicationId = userApplicationId;
    }

    /**
     * Skip and Count stay 0 and both strings stay null until the setters run.
     */
    public privateInboxModel()
    {
    }
}

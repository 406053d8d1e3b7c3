/*
 * Holds one inbox message as six plain fields, with a getter and setter for each and a toString
 * that prints every field. Instances are Serializable, and RootMessageModel collects them in a
 * list.
 */
package ir.brinevia.parna.mbank.Models.inbox;

import java.io.Serializable;

public class MessageModel implements Serializable {
    /**
     * None of these fields has a serialized-name annotation, so any mapping by field name uses
     * these exact identifiers, and renaming a field changes its mapped key.
     */
    String id;
    String title;
    String body;
    String messageDate;
    String messageType;
    /**
     * This is a boxed Boolean, so it is null until set, and unboxing getDisplayed() into a boolean
     * then throws NullPointerException.
     */
    Boolean displayed;

    public String getBody()
    {
        return body;
    }

    public Boolean getDisplayed()
    {
        return displayed;
    }

    public String getId()
    {
        return id;
    }

    public String getMessageDate()
    {
        return messageDate;
    }

    public String getMessageType()
    {
        return messageType;
    }

    public String getTitle()
    {
        return title;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void setDisplayed(Boolean displayed)
    {
        this.displayed = displayed;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setMessageDate(String messageDate)
    {
        this.messageDate = messageDate;
    }

    public void setMessageType(String messageType)
    {
        this.messageType = messageType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        return "MessageModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", messageDate='" + messageDate + '\'' +
                ", messageType='" + messageType + '\'' +
                ", displayed=" + displayed +
                '}';
    }
}

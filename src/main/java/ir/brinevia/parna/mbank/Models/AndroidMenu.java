/*
 * Holds one menu entry as Gson reads it: each field is bound to a JSON key by its @SerializedName,
 * so a Java field can be renamed without changing the key it reads. The constructor fills all six
 * fields, and the getters and setters read or replace them one at a time with no checks.
 */
package ir.brinevia.parna.mbank.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class AndroidMenu implements Comparator {

    @SerializedName("title")
    String title;
    @SerializedName("order")
    private int order;
    @SerializedName("message")
    private String message;
    @SerializedName("isEnabled")
    private Boolean isEnabled;
    @SerializedName("key")
    private String key;

    public AndroidMenu(String title, int order, String message, Boolean isEnabled, String key, String id) {
        this.title = title;
        this.order = order;
        this.message = message;
        this.isEnabled = isEnabled;
        this.key = key;
        this.id = id;
    }

    @SerializedName("id")
    private String id;
    public Boolean getEnabled() {
        return isEnabled;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AndroidMenu{" +
                "title='" + title + '\'' +
                ", order=" + order +
                ", message='" + message + '\'' +
                ", isEnabled=" + isEnabled +
                ", key='" + key + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public int compare(Object o, Object t1) {
        return 0;
    }
}

/*
 * Pairs a JSON Name with a number that has no serialization annotations and is set through
 * setNumber.
 */
package app.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedItem {


    @Expose
    @SerializedName("Name")
    public String name;
    public Integer number;


    public void setNumber(Integer number) {
        this.number = number;

    }
}

/*
 * Gson model of one multiple-choice question, with four option texts, the correct option and image
 * fields, all kept as strings as received.
 */
package app.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question {

    @Expose
    @SerializedName("ID")
    public Integer id;

    @Expose
    @SerializedName("Question")
    public String question;

    @Expose
    @SerializedName("OptionA")
    public String optionA;

    @Expose
    @SerializedName("OptionB")
    public String optionB;

    @Expose
    @SerializedName("OptionC")
    public String optionC;

    @Expose
    @SerializedName("OptionD")
    public String optionD;

    @Expose
    @SerializedName("CorrectOption")
    public String correctOption;

    /**
     * A string rather than a boolean, so it holds whatever text the server sends.
     */
    @Expose
    @SerializedName("HasImage")
    public String hasImage;

    @Expose
    @SerializedName("Image")
    public String image;
}

package app.model.entity;

public class Question {

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("ID")
    public Integer id;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("Question")
    public String question;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("OptionA")
    public String optionA;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("OptionB")
    public String optionB;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("OptionC")
    public String optionC;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("OptionD")
    public String optionD;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("CorrectOption")
    public String correctOption;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("HasImage")
    public String hasImage;

    @b.e.c.b0.a_2
    @b.e.c.b0.c_2("Image")
    public String image;
}

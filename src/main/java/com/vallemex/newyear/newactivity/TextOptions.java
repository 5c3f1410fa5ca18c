/*
 * Plain holder pairing a text value with an enabled flag; the fields start as null and false until
 * set.
 */
package com.vallemex.newyear.newactivity;

public class TextOptions {
    private String text;
    private boolean enabled;


    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setEnabled (boolean enabled){
        this.enabled = enabled;
    }

    public boolean getEnabled(){
        return enabled;
    }
}

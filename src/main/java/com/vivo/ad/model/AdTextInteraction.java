package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * An interaction shown as a highlight text, with the text of its button.
 */
public class AdTextInteraction extends AdInteraction {
    private final String text;
    private String buttonText;

    public AdTextInteraction(JSONObject json) {
        super(json);
        this.text = json.optString("text");
        this.buttonText = json.optString("buttonText");
    }

    public String getText() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}

package com.alrolix.ytdriver.app.bean;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.app.util.StringUtils;

public class VoicePlayBean {
    public String messageid;
    public String text;

    public VoicePlayBean(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on text. Beans with different messageid but the same
        // text are equal, and null text counts the same as empty text.
        return obj instanceof VoicePlayBean
                && StringUtils.nullToEmpty(text).equals(StringUtils.nullToEmpty(((VoicePlayBean) obj).text));
    }

    @Override
    public int hashCode() {
        int i = 0;
        try {
            i = StringUtils.nullToEmpty(text).hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    @NonNull
    public String toString() {
        return text;
    }

    public VoicePlayBean(String text, String messageid) {
        this.text = text;
        this.messageid = messageid;
    }
}

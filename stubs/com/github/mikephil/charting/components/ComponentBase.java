// Stand-in for the chart library's ComponentBase: whether a chart part is shown, its text colour and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    // the text size, in dp
    public void setTextSize(float size) {
        textSize = size;
    }
}

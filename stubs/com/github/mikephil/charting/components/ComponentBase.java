// Stand-in for the chart library's ComponentBase: whether a chart part is shown (a), its text colour (e) and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    public boolean a = true;
    public int e = Color.BLACK;
    public float textSize = 10f;

    // the text size, in dp
    public void a(float size) {
        textSize = size;
    }
}

// Stand-in for the chart library's Description (the chart's description text), kept only as shown or not.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

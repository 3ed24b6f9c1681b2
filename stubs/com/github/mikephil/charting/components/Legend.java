// Stand-in for the chart library's Legend, kept only as shown or not.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

// Stand-in for the chart library's LineDataProvider (the chart, as a fill formatter sees it).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}

/*
 * Builds a horizontal 24-hour strip from the inflated layout: a LineChartViewHour chart, a row of
 * hour labels in a horizontal RecyclerView, and an extra text row. init sizes the chart and the
 * text row to 48 units, where one unit is a sixteenth of the screen width. Each hour cell is 2
 * units wide, so the 24 cells span exactly the chart's width. HourlyAdapter reads the public hours
 * list and the selectBg flag at bind time, so both must be set before the list is refreshed.
 */
package com.raldator.weather.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.weather.core.bean.WeatherModel;
import com.raldator.weather.ui.view.LineChartViewHour;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时小时用
 */
public class CustomLineChart extends LinearLayout {

    public LineChartViewHour chartView;
    public Context context;
    public RecyclerView recyclerView;
    public HourlyAdapter adapter;
    public LinearLayout addTextLayout;
    /**
     * Read by HourlyAdapter each time a cell binds, so a change shows only in cells bound
     * afterwards.
     */
    public boolean selectBg;
    public int unit;

    public boolean getSelectBg() {
        return selectBg;
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public CustomLineChart(Context context) {
        super(context);
        init(context);

    }

    public CustomLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    public final void init(Context context) {
        this.context = context; // Initialize the context
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        Activity activity = (Activity) context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_custom_chart, this);

        chartView = view.findViewById(R.id.lv_chart);
        recyclerView = view.findViewById(R.id.rv_list);
        addTextLayout = view.findViewById(R.id.ll_add_text);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // chartView and addTextLayout must sit directly in a LinearLayout in item_custom_chart, or
        // these LinearLayout.LayoutParams casts throw.
        LayoutParams params = (LayoutParams) chartView.getLayoutParams();

        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // At density 2.0, 110 * 2 + 0.5 = 220.5, which the int cast truncates to 220 px.
        int mm10inPx = (int) (110 * scale + 0.5f); // 乘以比例因子并四舍五入
        params.height = mm10inPx;
        // Integer division: a 1080 px wide screen gives 67, not 67.5, so the chart and text row
        // become 48 * 67 = 3216 px, about three screen widths.
        unit = windowManager.getDefaultDisplay().getWidth() / 16;
        params.width = unit * 48;
        chartView.setLayoutParams(params);

        LayoutParams params1 = (LayoutParams) addTextLayout.getLayoutParams();
        params1.width = unit * 48;
        addTextLayout.setLayoutParams(params1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HourlyAdapter();
        recyclerView.setAdapter(adapter);
        // selectBg is still false here, because init runs inside the constructor before any setter
        // can be called; setSelectBg later changes only this view's field, not the chart's.
        chartView.setSelectBg(selectBg);
        // Initialize data


        chartView.setTempDay(new int[]{1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1});

    }


    public class ChartLabel {
        public String label;
        public int value;

        public ChartLabel(String label, int value) {
            this.label = label;
            this.value = value;
        }
    }

    public class HourlyAdapter extends RecyclerView.Adapter {

        public List<WeatherModel.HourlyForecastBean> hours;

        public HourlyAdapter() {
            hours = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            // Any non-empty list reports exactly 24 cells, and onBindViewHolder reads
            // hours.get(position) for positions 0 to 23, so a list with fewer than 24 entries
            // throws IndexOutOfBoundsException.
            if (hours.size() == 0) {
                return 0;
            }
            return 24;
        }


        public class HourViewHolder extends RecyclerView.ViewHolder {
            public TextView dateText;
            public LinearLayout layout;

            public HourViewHolder(View view) {
                super(view);
                layout = view.findViewById(R.id.ll_layout);
                dateText = view.findViewById(R.id.tv_date);
                // ll_layout's parent in item_custom_layout must be a LinearLayout for this cast to
                // hold.
                LayoutParams params = (LayoutParams) layout.getLayoutParams();
                params.height = LayoutParams.WRAP_CONTENT;
                // Two units per cell: 24 cells times 2 units equal the 48 units given to the chart
                // in init, so the label row matches the chart's width.
                params.width = getUnit(CustomLineChart.this) * 2;
                layout.setLayoutParams(params);
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout attributes on the item's root are not turned
            // into layout params; cell width comes from the width set on ll_layout in
            // HourViewHolder.
            return new HourViewHolder(LayoutInflater.from(context).inflate(R.layout.item_custom_layout, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HourViewHolder hourViewHolder = (HourViewHolder) holder;
            WeatherModel.HourlyForecastBean bean = hours.get(position);
            hourViewHolder.dateText.setText(bean.getHour() + "时");
            // Position 1, not 0, is labelled 现在, and it is the only cell whose color depends on
            // selectBg; every other cell gets color_666666_50 either way.
            if (position == 1) {
                hourViewHolder.dateText.setTextColor(getResources().getColor(selectBg?R.color.color_666666_50:R.color.color_666666_100));
                hourViewHolder.dateText.setText("现在");
            } else {
                hourViewHolder.dateText.setTextColor(getResources().getColor(selectBg?R.color.color_666666_50:R.color.color_666666_50));

            }
        }
    }

    /**
     * Static accessor the inner view holder uses to read the enclosing chart's unit.
     */
    public static int getUnit(CustomLineChart customLineChart) {
        return customLineChart.unit;
    }
}

/*
 * Shows a multi-day forecast as a horizontal row of day columns, with a LineChartViewDouble held
 * in the chart field alongside it. DayAdapter binds each WeatherModel.WeatherBeanX in its public
 * days list. Each column gets a day label (昨, 今, 明, then weekday names), day and night weather
 * text and icons, a month.day date, and an air-quality grade with a colored badge. Binding reads
 * the outer selectBg flag and the adapter's columns width, so both should be set before the list
 * is bound. A tap forwards the bean and its position to the registered OnDayClickListener.
 */
package com.raldator.weather.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.raldator.weather.core.bean.WeatherModel;
import com.raldator.weather.ui.R;

import weather.app.common.util.WeatherResourceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HalfAMonthWeather extends LinearLayout {

    public RecyclerView recyclerView;
    public DayAdapter adapter;
    public LineChartViewDouble chart;
    public Context context;
    public boolean selectBg;
    /**
     * Looked up on each tap rather than at bind time, so it can be set or replaced after items are
     * bound; while it is null, taps do nothing.
     */
    public OnDayClickListener listener;

    public interface OnDayClickListener {
        void onDayClick(WeatherModel.WeatherBeanX weather, int index);
    }

    public OnDayClickListener getListener() {
        return listener;
    }

    public void setListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for items bound after the call; visible items keep their colors until they
     * are rebound.
     */
    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public HalfAMonthWeather(Context context) {
        super(context);
        init(context);
    }

    public HalfAMonthWeather(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HalfAMonthWeather(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.half_a_month_layout, this);

        chart = view.findViewById(R.id.lcd_chart);
        recyclerView = view.findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DayAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Null views are skipped without error; String.valueOf turns a null text into the four-letter
     * string null.
     */
    public void setTextSafely(TextView textView, Object text) {
        if (textView != null) {
            textView.setText(String.valueOf(text));
        }
    }

    public class DayAdapter extends RecyclerView.Adapter {

        public List<WeatherModel.WeatherBeanX> days;
        /**
         * bind applies this directly as each item's width in pixels, so it must hold the intended
         * column width; the default of 1 leaves items one pixel wide.
         */
        public int columns = 1;
        public DayAdapter() {
            days = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        public class DayViewHolder extends RecyclerView.ViewHolder {

            public ImageView dayIcon;
            public ImageView nightIcon;
            public TextView dayStateText;
            public TextView nightStateText;
            public LinearLayout layout;
            public TextView dayLabel;
            public TextView dateText;
            public TextView aqiText;
            public TextView aqiBackground;

            public DayViewHolder(View view) {
                super(view);
                layout = view.findViewById(R.id.item_ll_layout);
                dayStateText = view.findViewById(R.id.tv_state_0);
                dayIcon = view.findViewById(R.id.baitian);
                nightIcon = view.findViewById(R.id.wanshang);
                nightStateText = view.findViewById(R.id.item_tv_state_naght);
                dayLabel = view.findViewById(R.id.thisDay);
                dateText = view.findViewById(R.id.date);
                aqiText = view.findViewById(R.id.kongqizhiliang);
                aqiBackground = view.findViewById(R.id.img_zhiliang);
                ButterKnife.bind(this, view);
            }

            private void onItemClick(WeatherModel.WeatherBeanX weatherBean, int index, View view) {
                if (listener != null) {
                    if (weatherBean != null)
                        listener.onDayClick(weatherBean, index);
                }
            }

            public void bind(WeatherModel.WeatherBeanX weatherBean, int index) {
                // item_ll_layout must sit in a LinearLayout in item_list_weather for this cast to
                // hold.
                LayoutParams params = (LayoutParams) layout.getLayoutParams();
                params.width = columns;
                layout.setLayoutParams(params);
                // The lambda captures this call's bean and index, and each rebind replaces the
                // listener, so a recycled view reports the day it currently shows.
                layout.setOnClickListener(view -> onItemClick(weatherBean, index, view));
                boolean passed = false;
                // Reset to full opacity first because holders are recycled; a holder that last
                // showed index 0 would otherwise keep its 0.4 dimming.
                dayIcon.setAlpha(1f);
                nightIcon.setAlpha(1f);
                // Position decides the label. Index 0 is 昨 and is the only position with passed
                // false and dimmed icons. Indexes 1 and 2 are 今 and 明, and later positions get a
                // weekday worked out from the date.
                if (index == 0) {
                    passed = false;
                    setTextSafely(dayLabel, "昨");
                    dayIcon.setAlpha(0.4f);
                    nightIcon.setAlpha(0.4f);
                } else if (index == 1) {
                    passed = true;
                    setTextSafely(dayLabel, "今");
                } else if (index == 2) {
                    passed = true;
                    setTextSafely(dayLabel, "明");
                } else {
                    passed = true;
                    // 根据日期算出星期几
                    String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
                    Calendar calendar = Calendar.getInstance();
                    // Expects the date as year-month-day. This parse sits outside the try below,
                    // so a malformed date throws out of bind instead of being swallowed.
                    String[] dateParts = weatherBean.getDate().split("-");
                    // Calendar months are zero-based, hence the minus one on the month part.
                    calendar.set(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
                    // indexes weekDays directly: Sunday gives 0 and 日, Saturday gives 6 and 六.
                    int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    setTextSafely(dayLabel, weekDays[weekIndex < 0 ? 0 : weekIndex]);
                }
                // All five texts get the same color from getTextColor(passed, selectBg), so only
                // index 0 gets the passed=false color.
                dayStateText.setTextColor(getResources().getColor(WeatherResourceUtil.getTextColor(passed, selectBg)));
                nightStateText.setTextColor(getResources().getColor(WeatherResourceUtil.getTextColor(passed, selectBg)));
                dayLabel.setTextColor(getResources().getColor(WeatherResourceUtil.getTextColor(passed, selectBg)));
                dateText.setTextColor(getResources().getColor(WeatherResourceUtil.getTextColor(passed, selectBg)));
                aqiText.setTextColor(getResources().getColor(WeatherResourceUtil.getTextColor(passed, selectBg)));
                // Index 1 always gets white text on shape_fff, whatever selectBg is. Every other
                // position clears the background so a recycled holder does not keep today's
                // highlight.
                if (index == 1) {
                    if (selectBg) {
                        dayLabel.setTextColor(getResources().getColor(R.color.white));
                        dayLabel.setBackground(getResources().getDrawable(R.drawable.shape_fff));
                    } else {
                        dayLabel.setTextColor(getResources().getColor(R.color.white));
                        dayLabel.setBackground(getResources().getDrawable(R.drawable.shape_fff));
                    }
                } else {
                    dayLabel.setBackground(null);
                }
                // Cleared first, since any exception below is swallowed and the rest skipped: a
                // failed part stays blank instead of keeping recycled content. Date and AQI are
                // set only if the state texts succeed.
                dayStateText.setText("");
                nightStateText.setText("");
                dayIcon.setImageDrawable(null);
                nightIcon.setImageDrawable(null);
                dateText.setText("");
                aqiText.setText("");
                aqiBackground.setBackground(null);
                try {
                    // Element 1 of each info list is shown as text and element 0 picks the icon,
                    // with false passed to getWeatherIcon for day and true for night.
                    dayStateText.setText("" + weatherBean.getInfo().getDay().get(1));
                
                    nightStateText.setText("" + weatherBean.getInfo().getNight().get(1));
                    dayIcon.setImageResource(WeatherResourceUtil.getWeatherIcon(weatherBean.getInfo().getDay().get(0), false));
                    nightIcon.setImageResource(WeatherResourceUtil.getWeatherIcon(weatherBean.getInfo().getNight().get(0), true));
                    String date = weatherBean.getDate();
                    String[] split = date.split("-");
                    // parseInt drops leading zeros, so a month part 03 and a day part 05 display
                    // as 3.5.
                    dateText.setText(Integer.parseInt(split[1]) + "." + Integer.parseInt(split[2]));
                    
                    String aqiString = weatherBean.getAqi();
                    // A null or empty AQI counts as 0 and shows 优. A non-numeric value throws
                    // NumberFormatException, which is caught; the AQI text and badge stay blank
                    // while the date set above remains.
                    int aqi = Integer.parseInt(TextUtils.isEmpty(aqiString) ? "0" : aqiString);
                    
                    // Each upper bound is exclusive: 49 is 优, 50 is 良, 120 is 轻度, and 250 or more
                    // is 严重.
                    aqiText.setText(aqi < 50 ? "优" : aqi < 100 ? "良" : aqi < 150 ? "轻度" : aqi < 200 ? "中度" : aqi < 250 ? "重度" : "严重");
                    
                    // Uses the same thresholds as the text, mapping the six grades to
                    // shape_quality_1 through shape_quality_6; an AQI of 120 picks
                    // shape_quality_3.
                    aqiBackground.setBackground(getResources().getDrawable(aqi < 50 ? R.drawable.shape_quality_1 : aqi < 100 ? R.drawable.shape_quality_2 : aqi < 150 ? R.drawable.shape_quality_3 : aqi < 200 ? R.drawable.shape_quality_4 : aqi < 250 ? R.drawable.shape_quality_5 : R.drawable.shape_quality_6));
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DayAdapter.DayViewHolder dayViewHolder = (DayAdapter.DayViewHolder) holder;
            // A null entry is not bound at all, so its holder keeps whatever views it showed last.
            if (days.get(position) != null)
                dayViewHolder.bind(days.get(position), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the item root keeps the layout
            // params from its XML.
            return new DayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_weather, parent, false));
        }
    }
}

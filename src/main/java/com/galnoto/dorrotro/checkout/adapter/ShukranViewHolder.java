package com.galnoto.dorrotro.checkout.adapter;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.viewmodel.ShukranData;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;

import java.util.function.IntConsumer;

/**
 * The points row: a slider over the points the user has; letting go of it asks the callback to
 * redeem the points chosen (action id shukranSeekBar).
 */
public class ShukranViewHolder extends RecyclerView.ViewHolder {

    private final ErrorActionCallback callback;

    public ShukranViewHolder(View itemView, ErrorActionCallback callback) {
        super(itemView);
        this.callback = callback;
    }

    public void bind(ShukranData data) {
        TextView text = itemView.findViewById(R.id.payWithShukranTxt);
        SeekBar seekBar = itemView.findViewById(R.id.shukranSeekBar);
        text.setText(itemView.getContext().getString(R.string.billing_pay_with_points, (int) data.points,
                AppConfig.formatPrice(String.valueOf(data.points * data.valuePerPoint))));
        bindSlider(seekBar, data.available, data.points, points -> {
            data.points = points;
            callback.onItemAction(seekBar, data);
        });
    }

    /** Sets a points slider over the points available at those chosen; let go, it hands on the points it is set to. */
    static void bindSlider(SeekBar seekBar, double available, double chosen, IntConsumer onRelease) {
        seekBar.setMax((int) available);
        seekBar.setProgress((int) chosen);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                onRelease.accept(bar.getProgress());
            }
        });
    }
}

/*
 * Lets the user pick two numbers from 1 to 31 and returns them to the activity that started it.
 * Both values are kept in fields that only the picker listeners change. The apply button puts them
 * into the launching intent as the result extras "mydata" (max) and "mydata1" (min), sets
 * RESULT_OK and finishes.
 */
package com.example.appslure.gotgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

public class SelectNoOfPlayer extends Activity {
	int selectedValue;
	/**
	 * Both fields start at 1, the lowest value either picker allows.
	 */
	int maxValue = 1;
	int minValue = 1;
	NumberPicker maxPicker;
	Button applyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_no_of_player);

		maxPicker = (NumberPicker) findViewById(R.id.number_picker);
		maxPicker.setMinValue(1);
		maxPicker.setMaxValue(31);
		// The max picker stops at 1 and 31, while the min picker wraps, so scrolling past 31 comes
		// back to 1.
		maxPicker.setWrapSelectorWheel(false);

		System.out.println("current number selected by the user ---->"
				+ maxPicker.getValue());

		NumberPicker minPicker = (NumberPicker) findViewById(R.id.number_picker1);
		minPicker.setMinValue(1);
		minPicker.setMaxValue(31);
		minPicker.setValue(minValue);
		minPicker.setWrapSelectorWheel(true);

		applyButton = (Button) findViewById(R.id.apply_button1);
		// The incoming intent is reused as the result, so any extras the caller put on it are
		// returned as well.
		final Intent data = getIntent();

		maxPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				maxValue = newVal;
				// selectedValue always mirrors the max picker.
				selectedValue = maxValue;
				System.out.println("seleted values--------->" + maxValue);
			}
		});

		minPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				minValue = newVal;
			}
		});

		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both fields change only in the value listeners. A picker the user never moved
				// sends 1, the value it shows.
				data.putExtra("mydata", maxValue);
				data.putExtra("mydata1", minValue);
				setResult(RESULT_OK, data);
				finish();
			}
		});

		Log.d("NumberPicker", "NumberPicker");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and again on every return to the screen, and each time it
		// sets the max picker back to the stored field. On the first showing that value is 1.
		maxPicker.setValue(maxValue);
		System.out.println("ghhhhhhhhhhhhhhhhhhhh--------->" + maxValue);
	}

}

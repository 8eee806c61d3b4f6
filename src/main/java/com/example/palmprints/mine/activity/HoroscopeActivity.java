/*
 * Collects a profile made of a name, a birth date, a birth time and a gender option. When the
 * screen opens, each field is restored from IndexPicker. Most fields are written back as soon as
 * they are picked: the date from a DatePickerDialog, the time from TimeDialog, and the option from
 * a list that the arrow expands and collapses. Saving checks the four fields in a fixed order. If
 * isTodayRecorded finds no entry for today, the save stores the date, the time and the name, then
 * opens a screen chosen by the type string from the launching Intent; otherwise it shows
 * ReviseDateDialog.
 */
package com.example.palmprints.mine.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityHoroscopeBinding;
import com.example.palmprints.horoscope.activity.AllHoroscopesActivity;
import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.palm.palmreader.fortuneteller.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import prefs.IndexPicker;
import strings.StringDecoder;

public class HoroscopeActivity extends BaseActivity<BaseViewModel, ActivityHoroscopeBinding> {
    /**
     * Copied from the name field on each save attempt, but written to storage only in the branch
     * that opens the next screen, whereas birthday, time and gender option are stored the moment
     * they are picked.
     */
    private String name = "";
    /**
     * Created in initEvent and used only to seed the date picker, so showDatePicker needs
     * initEvent to have run first.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    /**
     * Read from the launching Intent in initEvent; onSaveClick compares it with two fixed strings
     * to choose DailyHoroscopeActivity or AllHoroscopesActivity, and falls back to MineActivity
     * for anything else.
     */
    private String horoscopeType;
    /**
     * Assigned only in initLayout, so initView, initEvent and every handler depend on initLayout
     * having run before them.
     */
    private ActivityHoroscopeBinding binding;


    private void onDateClick(View view) {
        showDatePicker();
    }

    /**
     * Reports one problem per tap. The all-empty case has its own message; after that, name,
     * birthday, time and gender option are checked in that order and only the first empty one is
     * reported. For example, with a name filled in but no birthday or time, only the birthday
     * message appears.
     */
    private void onSaveClick(View view) {
        name = binding.name.getText().toString();
        if (binding.name.getText().toString().isEmpty() && binding.birthday.getText().toString().isEmpty() && binding.timeText.getText().toString().isEmpty() && binding.spinnerValue.getText().toString().isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else if (binding.name.getText().toString().isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else if (binding.birthday.getText().toString().isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else if (binding.timeText.getText().toString().isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else if (binding.spinnerValue.getText().toString().isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
        else if (!isTodayRecorded()){
            SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
            String dateString = formatter.format(new Date());
            IndexPicker.put(StringDecoder.decode(""), dateString);
            SimpleDateFormat timeFormatter = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
            String timeString = timeFormatter.format(new Date());

            IndexPicker.put(StringDecoder.decode(""), timeString);
            // Refreshes the revise label from a stored value read back right after the writes
            // above, behind a fixed prefix.
            binding.reviseDate.setText(StringDecoder.decode("") + IndexPicker.get(StringDecoder.decode(""), ""));
            IndexPicker.put(StringDecoder.decode(""), name);
            // MineActivity supplies this value when it launches the screen.
            if (horoscopeType.equals(StringDecoder.decode(""))) {
                startActivity(new Intent(this, DailyHoroscopeActivity.class));
            } else if (horoscopeType.equals(StringDecoder.decode(""))) {
                startActivity(new Intent(this, AllHoroscopesActivity.class));
            } else {
                startActivity(new Intent(this, MineActivity.class));
            }
        } else {
            // On this path nothing is stored and no screen is opened; the user only sees the
            // dialog.
            ReviseDateDialog dialog = new ReviseDateDialog(this);
            dialog.setOnConfirmListener(it -> {

            });
            dialog.show();
        }

    }

    /**
     * Stores the picked time at once and mirrors it into the field, so the value survives leaving
     * the screen without saving.
     */
    private void onTimeSelected(TimeDialog dialog, String time) {
        IndexPicker.put(StringDecoder.decode(""), time);
        binding.timeText.setText(time);
    }

    private void onTimeClick(View view) {
        TimeDialog timeDialog = new TimeDialog(this);
        timeDialog.setOnTimeSelectedListener((dialog, time) -> {
            onTimeSelected(dialog, time);
        });
        timeDialog.show();
    }

    /**
     * The arrow image doubles as the expanded/collapsed flag: matching its ConstantState against
     * arrow_down means the options are hidden. initEvent sets arrow_down, so the first tap expands
     * the list.
     */
    private void toggleDetails(View view) {
        // 检查当前箭头方向
        Drawable currentDrawable = binding.genderArrow.getDrawable();
        if (currentDrawable.getConstantState().equals(
                getDrawable(R.drawable.arrow_down).getConstantState())) {
            // 如果当前是向下箭头，切换到向上箭头
            binding.genderArrow.setImageResource(R.drawable.arrow_up);
            binding.female.setVisibility(View.VISIBLE);
            binding.male.setVisibility(View.VISIBLE);
            binding.nonBinary.setVisibility(View.VISIBLE);
        } else {
            // 如果当前是向上箭头，切换到向下箭头
            binding.genderArrow.setImageResource(R.drawable.arrow_down);
            binding.female.setVisibility(View.GONE);
            binding.male.setVisibility(View.GONE);
            binding.nonBinary.setVisibility(View.GONE);
        }
    }



    /**
     * Handler for the female option. It writes a fixed value to storage at once, puts a fixed
     * label into spinnerValue (the field onSaveClick checks), and hides all three options.
     */
    private void clearLastResult(View view) {
        IndexPicker.put(StringDecoder.decode(""), StringDecoder.decode(""));
        binding.spinnerValue.setText(StringDecoder.decode(""));
        binding.female.setVisibility(View.GONE);
        binding.male.setVisibility(View.GONE);
        binding.nonBinary.setVisibility(View.GONE);
    }

    /**
     * Handler for the male option view; it follows the same three steps as clearLastResult.
     */
    private void clearPrevResult(View view) {
        IndexPicker.put(StringDecoder.decode(""), StringDecoder.decode(""));
        binding.spinnerValue.setText(StringDecoder.decode(""));
        binding.female.setVisibility(View.GONE);
        binding.male.setVisibility(View.GONE);
        binding.nonBinary.setVisibility(View.GONE);
    }

    /**
     * Handler for the nonBinary option view; it follows the same three steps as clearLastResult.
     */
    private void clearCurrentResult(View view) {
        IndexPicker.put(StringDecoder.decode(""), StringDecoder.decode(""));
        binding.spinnerValue.setText(StringDecoder.decode(""));
        binding.female.setVisibility(View.GONE);
        binding.male.setVisibility(View.GONE);
        binding.nonBinary.setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * DatePicker months are zero-based, so the index 2 is written as 3. The result joins year,
     * month and day in that order with separators and no zero padding, so day 5 stays 5.
     */
    private void onDateSet(DatePicker picker, int year, int month, int day) {
        String selectedDate = year + StringDecoder.decode("") + (month + 1) + StringDecoder.decode("") + day;
        binding.birthday.setText(selectedDate);
        IndexPicker.put(StringDecoder.decode(""), selectedDate);  // Save to storage
    }

    /**
     * Opens on the date captured in calendar and sets the maximum to the current moment, so a
     * future birth date cannot be chosen.
     */
    private void showDatePicker() {
        datePickerDialog = new DatePickerDialog(this,  R.style.ThemeDialog, (picker, year, month, day) -> onDateSet(picker, year, month , day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }


    /**
     * Formats the current date with a day pattern and compares it, ignoring case, with a stored
     * string; a key that was never written reads back as the empty default.
     */
    public boolean isTodayRecorded() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        String todayDateString = dateFormat.format(new Date());
        String savedDateStr = IndexPicker.get(StringDecoder.decode(""),"");

        return savedDateStr.equalsIgnoreCase(todayDateString);
    }

    @Override
    protected void initData() {


    }

    @SuppressLint("")
    @Override
    protected void initView() {
        // The three option views get the storage handlers, and the spinner row gets the
        // expand/collapse toggle.
        binding.birthday.setOnClickListener(this::onDateClick);
        binding.next.setOnClickListener(this::onSaveClick);
        binding.timeImg.setOnClickListener(this::onTimeClick);
        binding.spinner.setOnClickListener(this::toggleDetails);
        binding.female.setOnClickListener(this::clearLastResult);
        binding.male.setOnClickListener(this::clearPrevResult);
        binding.nonBinary.setOnClickListener(this::clearCurrentResult);
        binding.back.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this).statusBarView(binding.statusBar).init();

        // Snapshot of the current time, used only as the picker's starting date.
        calendar = Calendar.getInstance();
        horoscopeType = getIntent().getStringExtra(StringDecoder.decode(""));
        binding.genderArrow.setImageResource(R.drawable.arrow_down);
            // Initially hide the gender options
        binding.female.setVisibility(View.GONE);
        binding.male.setVisibility(View.GONE);
        binding.nonBinary.setVisibility(View.GONE);
        // Restores the four fields from storage, with empty text for any key never written.
        binding.name.setText(IndexPicker.get(StringDecoder.decode(""),""));
        binding.birthday.setText(IndexPicker.get(StringDecoder.decode(""),""));
        binding.timeText.setText(IndexPicker.get(StringDecoder.decode(""),""));
        binding.spinnerValue.setText(IndexPicker.get(StringDecoder.decode(""),""));
        // The button background shows whether a save has already been recorded today; on a
        // recorded day the revise label is filled the same way onSaveClick fills it.
        if (!isTodayRecorded()){
            binding.next.setBackgroundResource(R.drawable.save_bg);
        }else {
            binding.next.setBackgroundResource(R.drawable.no_save_bg);
            binding.reviseDate.setText(StringDecoder.decode("")+ IndexPicker.get(StringDecoder.decode(""),""));
        }

    }

    @Override
    protected void initLayout() {
        binding = ActivityHoroscopeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

    }
}

/*
 * Wraps the single_day_and_time_picker layout, whose root holds wheel pickers for year, month,
 * day, day of month, hour, minute and AM/PM, plus plain views with ids picker_top1 to picker_top3
 * and picker_bottom1 to picker_bottom3. bind checks all of these ids in a fixed order and throws
 * with the first missing name. The inflate overloads inflate the layout and pass the root to bind.
 * The binding keeps only the root and the six top and bottom views.
 */
package com.example.palmprints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.palmprints.util.view.dateTimeView.widget.WheelAmPmPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelDayOfMonthPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelDayPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelHourPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelMinutePicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelMonthPicker;
import com.example.palmprints.util.view.dateTimeView.widget.WheelYearPicker;
import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * An instance is built only by bind, after each picker and top/bottom view has been found under
 * the root.
 */
public final class SingleDayAndTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The six top and bottom views are typed as View, so the layout may use any View subclass for
   * them and the lookups still succeed.
   */
  @NonNull
  public final View pickerBottom1;

  @NonNull
  public final View pickerBottom2;

  @NonNull
  public final View pickerBottom3;

  @NonNull
  public final View pickerTop1;

  @NonNull
  public final View pickerTop2;

  @NonNull
  public final View pickerTop3;

  /**
   * The constructor is private, so every argument comes from bind's null-checked lookups.
   */
  private SingleDayAndTimePickerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull WheelAmPmPicker amPmPicker, @NonNull WheelDayOfMonthPicker daysOfMonthPicker,
      @NonNull WheelDayPicker daysPicker, @NonNull WheelHourPicker hoursPicker,
      @NonNull WheelMinutePicker minutesPicker, @NonNull WheelMonthPicker monthPicker,
      @NonNull View pickerBottom1, @NonNull View pickerBottom2, @NonNull View pickerBottom3,
      @NonNull View pickerTop1, @NonNull View pickerTop2, @NonNull View pickerTop3,
      @NonNull WheelYearPicker yearPicker) {
    this.rootLayout = rootLayout;
    this.pickerBottom1 = pickerBottom1;
    this.pickerBottom2 = pickerBottom2;
    this.pickerBottom3 = pickerBottom3;
    this.pickerTop1 = pickerTop1;
    this.pickerTop2 = pickerTop2;
    this.pickerTop3 = pickerTop3;
  }

  /**
   * Returns the view that was given to bind, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleDayAndTimePickerBinding bind(@NonNull View view) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The block ends only by returning or by a break. After a break, id names the first lookup
    // that came back null.
    missingId: {
      // The lookup is generic, so if the layout declared a different class under this id, the
      // assignment would throw ClassCastException rather than return null.
      id = R.id.amPmPicker;
      WheelAmPmPicker amPmPicker = ViewBindings.findChildViewById(view, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = R.id.daysOfMonthPicker;
      WheelDayOfMonthPicker daysOfMonthPicker = ViewBindings.findChildViewById(view, id);
      if (daysOfMonthPicker == null) {
        break missingId;
      }

      id = R.id.daysPicker;
      WheelDayPicker daysPicker = ViewBindings.findChildViewById(view, id);
      if (daysPicker == null) {
        break missingId;
      }

      id = R.id.hoursPicker;
      WheelHourPicker hoursPicker = ViewBindings.findChildViewById(view, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      WheelMinutePicker minutesPicker = ViewBindings.findChildViewById(view, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      WheelMonthPicker monthPicker = ViewBindings.findChildViewById(view, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.picker_bottom1;
      View pickerBottom1 = ViewBindings.findChildViewById(view, id);
      if (pickerBottom1 == null) {
        break missingId;
      }

      id = R.id.picker_bottom2;
      View pickerBottom2 = ViewBindings.findChildViewById(view, id);
      if (pickerBottom2 == null) {
        break missingId;
      }

      id = R.id.picker_bottom3;
      View pickerBottom3 = ViewBindings.findChildViewById(view, id);
      if (pickerBottom3 == null) {
        break missingId;
      }

      id = R.id.picker_top1;
      View pickerTop1 = ViewBindings.findChildViewById(view, id);
      if (pickerTop1 == null) {
        break missingId;
      }

      id = R.id.picker_top2;
      View pickerTop2 = ViewBindings.findChildViewById(view, id);
      if (pickerTop2 == null) {
        break missingId;
      }

      id = R.id.picker_top3;
      View pickerTop3 = ViewBindings.findChildViewById(view, id);
      if (pickerTop3 == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      WheelYearPicker yearPicker = ViewBindings.findChildViewById(view, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The six plain View parameters
      // sit next to each other, so swapping two of them would compile silently.
      return new SingleDayAndTimePickerBinding((ConstraintLayout) view, amPmPicker,
          daysOfMonthPicker, daysPicker, hoursPicker, minutesPicker, monthPicker, pickerBottom1,
          pickerBottom2, pickerBottom3, pickerTop1, pickerTop2, pickerTop3, yearPicker);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    // The exception message ends with that resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  @NonNull
  public static SingleDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout's own root is returned for bind, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.single_day_and_time_picker, parent, false);
    // Passing true requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already in parent.
    return bind(root);
  }
}

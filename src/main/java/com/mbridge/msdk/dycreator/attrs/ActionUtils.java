/*
 * Helpers that read a view's action description to decide click and visibility behaviour, call a
 * no-argument method by name, and build count labels. The two action checks use the same test: the
 * description is split on a decoded separator, and it matches when the first part starts with one
 * decoded prefix and the second part equals one decoded token. Invoking a method by name falls
 * back from the given object to the data held in a BindingData. Each method catches its own
 * exceptions.
 */
package com.mbridge.msdk.dycreator.attrs;

import android.text.TextUtils;
import android.view.View;

import strings.StringDecoder;
import com.mbridge.msdk.dycreator.baseview.inter.InterBase;
import com.mbridge.msdk.dycreator.model.binding.BindingData;

import java.lang.reflect.Method;

public final class ActionUtils {

    /**
     * 根据View的动作描述判断是否允许点击屏幕
     *
     * @param view      待检查的View对象
     * @param data      绑定数据对象
     * @return 动作描述匹配时返回效果数据中的设置，否则返回true
     */
    public static boolean isClickScreenEnabled(View view, BindingData data) {
        // The default is true, so any failed check or missing data leaves screen clicks enabled.
        boolean isEnable = true;
        try {
            if (view != null && view instanceof InterBase) {

                if (data != null) {
                    String action = ((InterBase) view).getActionDes();
                    if (!TextUtils.isEmpty(action)) {
                        // String.split treats the decoded separator as a regular expression, not
                        // plain text.
                        String[] str = action.split(StringDecoder.decode(""));
                        if (str != null && str.length >= 2
                                && !TextUtils.isEmpty(str[0]) && str[0].startsWith(StringDecoder.decode(""))
                                && !TextUtils.isEmpty(str[1]) && str[1].equals(StringDecoder.decode(""))) {
                            if (data.getEffectData() != null) {
                                // Only here does the result come from the effect data. If the
                                // effect data is null, the default true stands.
                                isEnable = data.getEffectData().isClickScreen();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnable;
    }

    /**
     * 根据动作描述设置View的可见性
     *
     * @param action    动作描述
     * @param view      待处理的View对象
     * @param value     为true时隐藏View
     */
    public static void applyVisibility(String action, View view, boolean value) {
        try {
            if (view != null && view instanceof InterBase && !TextUtils.isEmpty(action)) {
                String[] str = action.split(StringDecoder.decode(""));
                if (str != null && str.length >= 2
                        && !TextUtils.isEmpty(str[0]) && str[0].startsWith(StringDecoder.decode(""))
                        && !TextUtils.isEmpty(str[1]) && str[1].equals(StringDecoder.decode(""))) {
                    // A match with value false does nothing. This method only ever hides a view
                    // and never makes one visible again.
                    if (value) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用方法
     *
     * @param object    目标对象
     * @param action    方法名
     * @return 方法调用结果
     */
    public static Object invokeMethod(Object object, String action) {
        Object result = null;
        try {
            Method m = null;
            try {
                // getMethod finds only public methods with no parameters, including inherited
                // ones. A null object throws here, and the outer catch turns that into a null
                // result.
                m = object.getClass().getMethod(action);
                if (m != null) {
                    result = m.invoke(object);
                    return result;
                }
            } catch (NoSuchMethodException e) {
                // 对象本身没有该方法时，改在绑定数据上查找
            }
            // If the object is not a BindingData, m is still null at this point and the method
            // returns null.
            if (object instanceof BindingData) {
                m = ((BindingData) object).getBindData().getClass().getMethod(action);
            }
            if (m != null) {
                // The method found on the bound data is invoked on that data, not on the
                // BindingData wrapper.
                result = m.invoke(((BindingData)object).getBindData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化计数文本
     *
     * @param action      是否将数值放在文本之后
     * @param click       数值
     * @param originalText 原始文本
     * @param format      格式字符串
     * @return 格式化后的文本
     */
    public static String formatCountText(boolean action, int click, String originalText, String format) {
        String text = originalText;
        // A null or empty label is treated as empty, so the result never contains the text "null".
        if (TextUtils.isEmpty(originalText)) {
            text = "";
        }

        // If the format contains the decoded marker, the number goes after the text when action is
        // true and before it when false, with no space. Otherwise the output is text, a space,
        // then the number.
        if (!TextUtils.isEmpty(format) && format.contains(StringDecoder.decode(""))) {
            if (action) {
                return text + click + StringDecoder.decode("");
            }
            return click + StringDecoder.decode("") + text;
        }
        return text + " " + click + StringDecoder.decode("");
    }

}

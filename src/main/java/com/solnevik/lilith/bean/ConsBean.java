/*
 * Holds twelve name, icon and date-range entries in one static list shared by all callers.
 * initConsBeanList must run before getConsBeanList or getConsBean return anything useful, and
 * getConsBean maps a one-based number onto that list.
 */
package com.solnevik.lilith.bean;

import android.support.annotation.Keep;

import com.solnevik.lilith.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ConsBean {
    /**
     * Shared by every caller and starts empty; getConsBeanList returns this same list object, so a
     * change made through it is seen by all callers.
     */
    private static List<ConsBean> mConsBeanList = new ArrayList<>();

    public String consName;

    public int resId;

    public String dateDesc;

    public ConsBean(String consName, int resId, String dateDesc) {
        this.consName = consName;
        this.resId = resId;
        this.dateDesc = dateDesc;
    }

    public static void initConsBeanList() {
        // Clearing first lets repeated calls rebuild the list without duplicates; the order of the
        // adds fixes each entry's index, 0 to 11.
        mConsBeanList.clear();
        mConsBeanList.add(new ConsBean("白羊座"
                , R.drawable.xzys_icon_baiyang
                , "3.21-4.19"));
        mConsBeanList.add(new ConsBean("金牛座"
                , R.drawable.xzys_icon_jinniu
                , "4.20-5.20"));
        mConsBeanList.add(new ConsBean("双子座"
                , R.drawable.xzys_icon_shuangzi
                , "5.21-6.21"));
        mConsBeanList.add(new ConsBean("巨蟹座"
                , R.drawable.xzys_icon_juxie
                , "6.22-7.22"));
        mConsBeanList.add(new ConsBean("狮子座"
                , R.drawable.xzys_icon_shizi
                , "7.23-8.22"));
        mConsBeanList.add(new ConsBean("处女座"
                , R.drawable.xzys_icon_chunv
                , "8.23-9.22"));
        mConsBeanList.add(new ConsBean("天秤座"
                , R.drawable.xzys_icon_tiancheng
                , "9.23-10.23"));
        mConsBeanList.add(new ConsBean("天蝎座"
                , R.drawable.xzys_icon_tianxie
                , "10.24-11.22"));
        mConsBeanList.add(new ConsBean("射手座"
                , R.drawable.xzys_icon_sheshou
                , "11.23-12.21"));
        mConsBeanList.add(new ConsBean("摩羯座"
                , R.drawable.xzys_icon_mojie
                , "12.22-1.19"));
        mConsBeanList.add(new ConsBean("水瓶座"
                , R.drawable.xzys_icon_shuiping
                , "1.20-2.18"));
        mConsBeanList.add(new ConsBean("双鱼座"
                , R.drawable.xzys_icon_shuangyu
                , "2.19-3.20"));
    }

    public static List<ConsBean> getConsBeanList() {
        return mConsBeanList;
    }


    /**
     * Subtracts one to get an index, so 1 gives index 0 and 12 gives index 11. A value of 0 is
     * special-cased to index 0 as well. Anything outside 0 to 12, or any call before
     * initConsBeanList, throws IndexOutOfBoundsException.
     */
    public static ConsBean getConsBean(int constellation) {
        if (constellation == 0) {
            return mConsBeanList.get(0);
        }
        return mConsBeanList.get(constellation - 1);
    }
}

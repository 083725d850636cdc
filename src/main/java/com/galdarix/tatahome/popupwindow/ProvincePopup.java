/*
 * Shows a three-wheel province, city and district picker in a popup, with data from the
 * province.json asset. The constructor inflates the layout and registers the popup as change
 * listener on all three wheels. It then calls setUpData, which parses the JSON into name arrays
 * and lookup maps and fills the province wheel. Turning a wheel runs the cascade updateCities then
 * updateAreas: each swaps the adapter of the wheel below, resets it to its first entry and
 * refreshes the mCurrent* selection fields, and setValue drives the same cascade from a
 * "province:city:district" string. Showing fades the host activity window to 0.8 alpha, dismissing
 * fades it back, and Confirm hands the current selection to GetValueCallback.
 */
package com.galdarix.tatahome.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.BaseActivity;
import com.galdarix.tatahome.entity.ProvinceEntity;
import com.galdarix.tatahome.widget.wheelview.ArrayWheelAdapter;
import com.galdarix.tatahome.widget.wheelview.OnWheelChangedListener;
import com.galdarix.tatahome.widget.wheelview.WheelView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnWheelChangedListener itself, so one onChanged method serves all three wheels and
 * tells them apart by reference.
 */
public class ProvincePopup extends PopupWindow implements OnWheelChangedListener {

    /**
     * Current selection, written by updateCities, updateAreas, onChanged and setValue and read by
     * the confirm button and the getters.
     */
    protected Integer mCurrentCityId;
    protected String mCurrentCityName;
    protected Integer mCurrentProvinceId;
    protected Integer mCurrentZipCode;
    /**
     * 所有省
     */
    protected String[] mProvinceDatas;

    /**
     * 所有省id
     */
    protected Integer[] mProvinceIds;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();

    /**
     * key - 省 value - 市id
     */
    protected Map<String, Integer[]> mCitiesIdsMap = new HashMap<>();

    /**
     * Starts as an empty string; initProvinceDatas replaces it with the first district once the
     * JSON has a province with at least one city.
     */
    protected String mCurrentDistrictName = "";

    /**
     * key - 市 value - 区/县
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    /**
     * key - 市:县 (a district name can recur in other cities)
     */
    protected Map<String, Integer> mZipcodeDatasMap = new HashMap<>();
    private Context context;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    protected String mCurrentProviceName;
    private GetValueCallback getValueCallback;
    /**
     * One animator serves both fades; showAsDropDown and dismiss only change its value range
     * before starting it.
     */
    private ValueAnimator alphaAnimator;
    /**
     * Window of the host activity, whose alpha the fade changes; the popup's own window is not
     * faded.
     */
    private Window window;

    public void setGetValueCallback(GetValueCallback getValueCallback) {
        this.getValueCallback = getValueCallback;
    }

    /**
     * The Activity must be a BaseActivity, because the host window is taken through that cast; any
     * other Activity throws ClassCastException.
     */
    public ProvincePopup(Activity context) {
        this.context = context;
        View view = View.inflate(context, R.layout.popup_change_province, null);
        setContentView(view);
        TextView mBtnCancel = (TextView) view.findViewById(R.id.provice_cancel_tv);
        TextView mBtnConfirm = (TextView) view.findViewById(R.id.provice_pop_tv);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        // Must run after the three wheels are found, since it sets their adapters and fills the
        // arrays that updateCities indexes into.
        setUpData();
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zip code passed here is the district's id from the JSON, because
                // mZipcodeDatasMap stores getId() for each city's district.
                if (getValueCallback != null)
                    getValueCallback.getValue(mCurrentProviceName, mCurrentProvinceId, mCurrentCityName, mCurrentCityId, mCurrentDistrictName, mCurrentZipCode);
                dismiss();
            }
        });
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_province_pop_bg));
        this.update();
        window = ((BaseActivity) context).getWindow();
        // This one LayoutParams object is captured once, changed on every animation frame and
        // pushed back with setAttributes so the window applies the new alpha.
        WindowManager.LayoutParams params = this.window.getAttributes();
        alphaAnimator = new ValueAnimator();
        alphaAnimator.setDuration(250);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f = (float) valueAnimator.getAnimatedValue();
                params.alpha = f;
                window.setAttributes(params);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The host window's dimAmount is set to full before its alpha fades from 1.0 to 0.8
            // over 250 ms.
            lp.dimAmount = 1.0f;
            window.setAttributes(lp);
        }
        alphaAnimator.setFloatValues(1.0f, 0.8f);
        // removeAllListeners drops only AnimatorListeners; the update listener added in the
        // constructor stays and keeps driving the fade.
        alphaAnimator.removeAllListeners();
        alphaAnimator.start();
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Fades the host back from the alpha showAsDropDown left. Shown with showAtLocation, it was
        // never dimmed and stays at 1.0.
        alphaAnimator.setFloatValues(window.getAttributes().alpha, 1.0f);
        alphaAnimator.start();
        // The fade keeps running after the popup closes because it changes the host window, not
        // the popup.
        super.dismiss();
    }

    /**
     * Expects "province:city:district"; with fewer than three parts or an empty province it
     * changes nothing. Each level stops the walk when its name is not found, leaving the lower
     * wheels at index 0 as the cascade set them. Example: "P:C:X" with unknown district X selects
     * P and C and keeps C's first district.
     */
    public void setValue(String value) {
        String[] split = value.split(":");
        if (split.length < 3) {
            return;
        }
        if (TextUtils.isEmpty(split[0])) {
            return;
        }
        boolean flag = false;
        int j;
        int length = mProvinceDatas.length;
        // Linear search; after the break j holds the matching index, and a miss leaves flag false.
        for (j = 0; j < length; j++) {
            String provice = mProvinceDatas[j];
            if (split[0].equals(provice)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            return;
        }
        mViewProvince.setCurrentItem(j);
        mCurrentProviceName = split[0];
        // Called here so that the city maps and wheel reflect province j before the city name is
        // searched; it also resets the city and district wheels to index 0.
        updateCities();
        flag = false;
        String[] cities = mCitisDatasMap.get(split[0]);
        int i;
        for (i = 0, length = cities.length; i < length; i++) {
            if (split[1].equals(cities[i])) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            return;
        }
        mViewCity.setCurrentItem(i);
        mCurrentCityName = split[1];
        updateAreas();
        flag = false;
        // District arrays are keyed by city name alone, while zip codes are keyed by
        // "city:district".
        String[] districts = mDistrictDatasMap.get(split[1]);
        for (i = 0, length = districts.length; i < length; i++) {
            if (split[2].equals(districts[i])) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            return;
        }
        mViewDistrict.setCurrentItem(i);
        mCurrentDistrictName = split[2];
        // Yields null when no entry exists for this city and district pair.
        mCurrentZipCode = mZipcodeDatasMap.get(split[1] + ":" + split[2]);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change cascades through updateCities into updateAreas, a city change only
        // rebuilds the districts, and a district change only reads the new index.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // newValue indexes the current city's district array, which updateAreas keeps in step
            // with the district wheel's adapter.
            mCurrentDistrictName = (mDistrictDatasMap.get(mCurrentCityName))[newValue];
            mCurrentZipCode = (mZipcodeDatasMap.get(mCurrentCityName + ":" + mCurrentDistrictName));
        }
    }

    /**
     * 解析省市区的JSON数据并初始化WheelView
     */

    private void setUpData() {

        // Data must load first, because the province adapter is built from mProvinceDatas.
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(context, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);
        // Fills the city and district wheels for the province wheel's current index, so all three
        // wheels have rows before the popup is first shown.
        updateCities();
    }

    protected void initProvinceDatas() {
        AssetManager asset = context.getAssets();
        try {
            // Reads the whole asset line by line into one string; dropping the line breaks does
            // not change the JSON.
            InputStream inputStream = asset.open("province.json");
            StringBuilder result = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
            br.close();
            inputStream.close();
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ProvinceEntity>>() {
            }.getType();
            // The TypeToken keeps the ArrayList<ProvinceEntity> element type, which erasure would
            // otherwise lose, so Gson builds ProvinceEntity objects.
            List<ProvinceEntity> provinceModelList = gson.fromJson(result.toString(), type);
            // The initial selection is the first district of the first city of the first province,
            // with the district's id as zip code.
            if (provinceModelList != null && !provinceModelList.isEmpty()) {
                mCurrentProviceName = provinceModelList.get(0).getName();
                List<ProvinceEntity.CityModel> cityList = provinceModelList.get(0).getChild();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    List<ProvinceEntity.CityModel.DistrictModel> districtList = cityList.get(0).getChild();
                    mCurrentDistrictName = districtList.get(0).getName();
                    mCurrentZipCode = districtList.get(0).getId();
                }
            }
            // A null parse gives zero-length arrays, so the loop below does not run.
            mProvinceDatas = new String[provinceModelList != null ? provinceModelList.size() : 0];
            mProvinceIds = new Integer[provinceModelList != null ? provinceModelList.size() : 0];
            // Index i means the same province in mProvinceDatas and mProvinceIds, as index j does
            // in cityNames and cityIds; updateCities and updateAreas rely on these parallel
            // positions.
            for (int i = 0; i < mProvinceDatas.length; i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceModelList.get(i).getName();
                mProvinceIds[i] = provinceModelList.get(i).getId();
                List<ProvinceEntity.CityModel> cityList = provinceModelList.get(i).getChild();
                String[] cityNames = new String[cityList.size()];
                Integer[] cityIds = new Integer[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    cityIds[j] = cityList.get(j).getId();
                    List<ProvinceEntity.CityModel.DistrictModel> districtList = cityList.get(j).getChild();
                    String[] distrinctNameArray = new String[districtList.size()];
                    ProvinceEntity.CityModel.DistrictModel[] distrinctArray = new ProvinceEntity.CityModel.DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        ProvinceEntity.CityModel.DistrictModel districtModel = new ProvinceEntity.CityModel.DistrictModel(districtList.get(k).getId(), districtList.get(k).getName(), districtList.get(k).getParentId());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(cityNames[j] + ":" + districtList.get(k).getName(), districtList.get(k).getId());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceModelList.get(i).getName(), cityNames);
                // City lists are keyed by province name and district lists by city name, so a city
                // name found under two provinces keeps the districts put last.
                mCitiesIdsMap.put(provinceModelList.get(i).getName(), cityIds);
            }
        } catch (Exception e) {
            // A read or parse failure is only logged; fields filled before the failure keep their
            // values.
            e.printStackTrace();
        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Reads the province wheel's index, so the wheel must already be positioned, as setValue
        // does before calling this.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProvinceId = mProvinceIds[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            // A province with no entry in the map gets one empty row so the city wheel is never
            // without items.
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        // The city wheel goes back to its first entry on every province change, and updateAreas
        // then reads that index.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        // Indexes the map's own array, not the placeholder from updateCities, and depends on
        // mCurrentProviceName set just before.
        mCurrentCityName = (mCitisDatasMap.get(mCurrentProviceName))[pCurrent];
        mCurrentCityId = (mCitiesIdsMap.get(mCurrentProviceName))[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        mViewDistrict.setCurrentItem(0);
        // Because the wheel was just reset to index 0, the first district becomes the current
        // selection; for a city with districts {D1, D2} this stores D1 and the id saved under
        // "city:D1".
        String[] districtDatas = mDistrictDatasMap.get(mCurrentCityName);
        if (districtDatas.length > 0) {
            mCurrentDistrictName = districtDatas[0];
            mCurrentZipCode = (mZipcodeDatasMap.get(mCurrentCityName + ":" + mCurrentDistrictName));
        }
    }

    /**
     * 获取选中的省市区名称
     *
     * @return 省 市 区，以空格分隔
     */

    public String getSelectedResult() {
        // Joins the three current names with spaces, e.g. "P C D"; a null city name prints as
        // "null".
        return mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName;
    }

    public Integer getmCurrentZipCode() {
        return mCurrentZipCode;
    }

    public void setmCurrentZipCode(Integer mCurrentZipCode) {
        this.mCurrentZipCode = mCurrentZipCode;
    }

    public String getmCurrentDistrictName() {
        return mCurrentDistrictName;
    }

    public void setmCurrentDistrictName(String mCurrentDistrictName) {
        this.mCurrentDistrictName = mCurrentDistrictName;
    }

    public String getmCurrentCityName() {
        return mCurrentCityName;
    }

    public void setmCurrentCityName(String mCurrentCityName) {
        this.mCurrentCityName = mCurrentCityName;
    }

    public String getmCurrentProviceName() {
        return mCurrentProviceName;
    }

    public void setmCurrentProviceName(String mCurrentProviceName) {
        this.mCurrentProviceName = mCurrentProviceName;
    }

    /**
     * Receives the province, city and district names with their ids when Confirm is pressed.
     */
    public interface GetValueCallback {
        void getValue(String pName, Integer pId, String cityName, Integer cityId, String districtName, Integer zipcode);
    }
}

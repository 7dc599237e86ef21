/*
 * Shows a three-wheel picker for province, city and district. onCreate sets the layout, scales and
 * binds its views, reads areas.json from assets and parses it with Gson into a province tree, then
 * setupWheels fills the wheels. Each wheel's change listener updates shared index, id and name
 * fields, and the province and city listeners also reset the wheels below them to their first
 * entry. The finish button passes the current names to the ConfirmCallback, and both buttons
 * dismiss the dialog. setupWheels runs only after a successful read.
 */
package com.belrivel.wuyuelou.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.bean.AreasBean;
import com.belrivel.wuyuelou.wheel.ArrayWheelAdapter;
import com.belrivel.wuyuelou.wheel.AssetReader;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.belrivel.wuyuelou.wheel.OnWheelChangedListener;
import com.belrivel.wuyuelou.wheel.WheelView;
import com.fenrilio.helper.inject.ViewInjector;
import com.fenrilio.helper.scale.ScaleRegistry;
import com.fenrilio.helper.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends AlertDialog {
	@Bind(R.id.province_address)
	  WheelView mViewProvince;
	  @Bind(R.id.city_address)
	  WheelView mViewCity;
	  @Bind(R.id.district_address)
	  WheelView mViewArea;
	  @Bind(R.id.cancel_address)
	  TextView cancelAddress;
	  @Bind(R.id.finish_address)
	  TextView finishAddress;

	  /**
	   * Parsed province tree; it stays empty if the JSON read fails, and every listener indexes
	   * into it with the stored indices.
	   */
	  public List<AreasBean.Province> provinces = new ArrayList<>();
	  private int provinceIndex, cityIndex, areaIndex;
	  private List<String> provinceNames;
	  /**
	   * Ids and names start empty and are filled only by the wheel change listeners, so if no
	   * listener has fired, finish reports empty strings.
	   */
	  private String provinceId = "", cityId = "", areaId = "";
	  private String provinceName = "", cityName = "", areaName = "";
	  private ConfirmCallback listener;
	  private Context context;

	  public AddressDialog(Context context,ConfirmCallback listener) {
	    super(context, R.style.myDialog);
	    this.listener=listener;
	    this.context=context;
	  }

	  @Override protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.dialog_address);
	    // Both the scaling pass and ButterKnife.bind act on the view tree set just above, so they
	    // must follow setContentView.
	    ViewInjector.inject(this, ScaleRegistry.getInstance().scaleViews((ViewGroup) getWindow().getDecorView()));
	    ButterKnife.bind(this);
	    String json = AssetReader.read(context, "areas.json");
	    // On a missing or empty file the method returns before setupWheels, leaving the wheels
	    // without adapters and provinces empty.
	    if (null == json || json.length() == 0) {
	      ToastUtil.showToast(context, "读取数据失败！");
	      return;
	    }

	    Gson gson = new Gson();
	    AreasBean provinceData = gson.fromJson(json, AreasBean.class);
	    provinces = provinceData.province;
	    setupWheels();
	  }

	  @OnClick({R.id.cancel_address, R.id.finish_address})  public void click(View view){
	    switch (view.getId()){
	      case R.id.cancel_address:
	          dismiss();
	          break;
	      case R.id.finish_address:
	          // The full address is a plain join of the three names, e.g. "Guangdong", "Guangzhou"
	          // and "Tianhe" give "GuangdongGuangzhouTianhe"; replace binds only to areaName, so
	          // the full-width space is removed from the district name alone, both in the joined
	          // string and in the last argument.
	          listener.onConfirm(provinceName+cityName+areaName.replace("　",""),provinceName, cityName,areaName.replace("　",""));
	          dismiss();
	          break;
	    }
	  }


	  private void setupWheels() {
	    mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(getContext(), getProvinceNames()));
	    // provinceIndex and cityIndex are still 0 here, so the city and district wheels start from
	    // the first province's first city.
	    mViewCity.setViewAdapter(new ArrayWheelAdapter<>(getContext(), getCityNames(provinceIndex)));
	    mViewArea.setViewAdapter(new ArrayWheelAdapter<>(getContext(), getCountyNames(provinceIndex, cityIndex)));

	    mViewProvince.setVisibleItems(5);
	    mViewCity.setVisibleItems(5);
	    mViewArea.setVisibleItems(5);

	    mViewProvince.addChangedListener(new OnWheelChangedListener() {
	      @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
	        provinceIndex = newValue;
	        AreasBean.Province province =
	            provinces.get(provinceIndex);
	        provinceId = province.id;
	        provinceName = province.classname;
	        // The city wheel is rebuilt for the new province and moved to its first entry;
	        // cityIndex is reset by hand so that the district lookup below uses city 0 and not an
	        // index left over from the previous province.
	        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(getContext(), getCityNames(provinceIndex)));
	        mViewCity.setCurrentItem(0, true);
	        cityIndex = 0;

	        if(province.city.size() > 0 ) {
	          AreasBean.City city = province.city.get(cityIndex);
	          cityId = city.id;
	          cityName = city.classname;

	          mViewArea.setViewAdapter(new ArrayWheelAdapter<>(getContext(), getCountyNames(provinceIndex, cityIndex)));
	          mViewArea.setCurrentItem(0, true);
	          areaIndex = 0;

	          List<AreasBean.County> countys = city.county;
	          if (countys != null && countys.size() > 0) {
	            AreasBean.County county = countys.get(areaIndex);
	            areaId = county.id;
			      areaName = county.classname;
			    } else {
			      areaName = "";
			      areaId = "";
			    }
			  } else {
	          // With no cities, getCountyNames hits an index error inside its try block and
	          // returns an empty list, so the district wheel shows nothing and all city and
	          // district values are cleared.
	          mViewArea.setViewAdapter(new ArrayWheelAdapter<>(getContext(), getCountyNames(provinceIndex, cityIndex)));
	          cityName = "";
	          areaName = "";
	          cityId = "";
	          areaId = "";
	        }

	      }
	    });

	    // Reads the province at provinceIndex, so the province listener must already have stored
	    // the current index.
	    mViewCity.addChangedListener(new OnWheelChangedListener() {
	      @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
	        cityIndex = newValue;

	        // newValue is bounded by the adapter built from getCityNames for this province, which
	        // keeps this lookup inside the city list.
	        AreasBean.City city = provinces.get(provinceIndex).city.get(cityIndex);
	        cityId = city.id;
	        cityName = city.classname;

	        mViewArea.setViewAdapter(new ArrayWheelAdapter<>(getContext(), getCountyNames(provinceIndex, cityIndex)));
	        mViewArea.setCurrentItem(0, true);
	        areaIndex = 0;

	        List<AreasBean.County> countys = city.county;
	        if(countys != null && countys.size() > 0) {
	          AreasBean.County county = countys.get(areaIndex);
	          areaId = county.id;
	          areaName = county.classname;
	        } else {
	          areaName = "";
	          areaId = "";
	        }

	      }
	    });


	    mViewArea.addChangedListener(new OnWheelChangedListener() {
	      @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
	        areaIndex = newValue;
	        // Checks that the city list and the county list are non-empty before indexing, and
	        // falls back to an empty id and name.
	        if (provinces.get(provinceIndex).city.size() > 0 && provinces.get(provinceIndex).city.get(cityIndex).county.size() > 0 ){
	          AreasBean.County county = provinces.get(provinceIndex).city.get(cityIndex).county.get(areaIndex);
	          areaId = county.id;
	          areaName = county.classname;
	        } else {
	          areaName = "";
	          areaId = "";
	        }
	      }
	    });

	    // Moves each wheel to its first entry after the listeners are attached.
	    mViewProvince.setCurrentItem(0, true);
	    mViewCity.setCurrentItem(0, true);
	    mViewArea.setCurrentItem(0, true);

	    mViewProvince.refresh();
	  }
	  
	  /**
	   * Names are cached after the first non-empty build; an empty result is rebuilt on every
	   * call, so calling this before provinces loads does not cache an empty list.
	   */
	  private List<String> getProvinceNames() {
	    if (null != provinceNames && provinceNames.size() > 0) {
	      return provinceNames;
	    }
	    provinceNames = new ArrayList<>();
	    // Any exception in the loop is printed, and the names gathered up to that point are
	    // returned.
	    try {
	      for (AreasBean.Province province : provinces) {
	        provinceNames.add(province.classname);
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return provinceNames;
	  }

	  /**
	   * Builds a fresh list on each call; an out-of-range index ends in the catch and yields an
	   * empty list, which the wheel shows as empty.
	   */
	  private List<String> getCityNames(int selectedProvince) {
	    List<String> cities = new ArrayList<>();
	    try {
	      for (AreasBean.City city : provinces.get(selectedProvince).city) {
	        cities.add(city.classname);
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return cities;
	  }

	  private List<String> getCountyNames(int selectedProvince, int selectedCity) {
	    List<String> countys = new ArrayList<>();
	    try {
	      // Two-level lookup, province and then city; a failure at either level ends in the catch,
	      // like getCityNames.
	      for (AreasBean.County county : provinces.get(selectedProvince).city.get(selectedCity).county) {
	        countys.add(county.classname);
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return countys;
	  }

}

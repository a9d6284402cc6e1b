/*
 * Turns JSON replies for the mall home page into lists of HashMaps keyed by the server's field
 * names, and keeps the filter-selection state inside those maps. requestData starts
 * GoodsFetchTask, which posts buildGoodsParams and caches the reply in the INFO1_TAB1_MALL
 * preferences. Once the handler gets 10001, getMallList reads up to three goods back from that
 * cache. Lists from parseSearchConditions are changed in place by expandCondition and
 * clearSelections and read by getSelectedFilters; category lists from parseCategories are reset by
 * deselectAll. The JSON parsers return null when X_RESULTCODE is not "0" or on a JSONException.
 */
package com.jalvoza.client.mall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装山城微购物首页数据获取逻辑（轮播图、商品列表、筛选条件、品类、热词数据）
 */
public class MallDataManager {

	// 静态单例持有引擎视图
	private static MallDataManager instance = null;
	/**
	 * Set only by the first getInstance call.
	 */
	private static View view;

	// 私有构造函数，禁止外部实例化
	private MallDataManager() {
	}

	// 全局访问点：获取单例实例并绑定视图
	public static MallDataManager getInstance(View v) {
		// The view is bound only when the instance is first created; later calls return the
		// existing instance and ignore their argument.
		if (null == instance) {
			instance = new MallDataManager();
			view = v;
		}
		return instance;
	}

	/**
	 * 山城微购物主页轮播图数据
	 */
	public ArrayList<HashMap<String, String>> parseBanners(String jsonstr) {
		// Walks RESULT.BANNER and builds one map per banner, with FILE_URL, BANNER_URL and
		// BANNER_DESC trimmed and IS_LOGIN untouched; a missing field in any banner throws
		// JSONException, so the call returns null rather than a partial list.
		try {
			// 创建一个ArrayList集合，用于存放轮播图中解析出来的数据
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			// 将轮播图数据的Json字符串转为Json对象
			JSONObject json = new JSONObject(jsonstr);
			// 获取X_RESULTCODE字统，0代表成功，其它代表失败
			if (json.getString("X_RESULTCODE").equals("0")) {// 接口返回成功
				// 获取Json对象RESULT属性中的值
				JSONObject result = new JSONObject(json.getString("RESULT"));
				// 获取BANNER属性中的值，并转换为JSONArray对象
				JSONArray jsonArray = new JSONArray(result.getString("BANNER"));
				// 便利Json数组
				for (int i = 0; i < jsonArray.length(); i++) {
					// 获取JSONArray中的每一条记录，并转换为Json对象
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// 创建一个HashMap集合，用于存放FILE_URL、BANNER_URL、BANNER_DESC、IS_LOGIN数据
					HashMap<String, String> bannerMap = new HashMap<String, String>();
					// 放入FILE_URL字段
					bannerMap.put("FILE_URL", jsonObject.getString("FILE_URL").trim());
					// 放入BANNER_URL字段
					bannerMap.put("BANNER_URL", jsonObject.getString("BANNER_URL").trim());
					// 放入轮播情描述信息
					bannerMap.put("BANNER_DESC", jsonObject.getString("BANNER_DESC").trim());
					// 放入IS_LOGIN字段，该字段用于判断点击轮播图时，是否需要登录
					bannerMap.put("IS_LOGIN", jsonObject.getString("IS_LOGIN"));
					// 将最后解析出来的数据放入集合
					list.add(bannerMap);
				}
				return list;
			} else {
				// A non-zero X_RESULTCODE also yields null, so callers cannot tell a server
				// failure from malformed JSON.
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 解析品类搜索条件方法
	 */
	public ArrayList<Object> parseSearchConditions(String jsonstr) {
		// Each condition map keeps the raw SEARCH_VALUE string and also a parsed SEARCH_ITEM list
		// of value maps. expandCondition, getSelectedFilters and clearSelections cast entries back
		// to exactly this shape, so lists passed to them must have it.
		try {
			// 创建一个List集合，用于存放筛选条件
			ArrayList<Object> searchConditions = new ArrayList<Object>();
			// 将请求到的数据数据转换为Json对象
			JSONObject json = new JSONObject(jsonstr);
			if (json.getString("X_RESULTCODE").equals("0")) {// 请求成功
				// 获取Json对象的RESULT字段中的数据，并转换为新的Json对象
				JSONObject result = new JSONObject(json.getString("RESULT"));
				// 获取Result中的SEARCH_DATA字段数据，该字段包含了所有的筛选条件数据，并将获取到的数据转换为JSONArray对象
				JSONArray jsonArray = new JSONArray(result.getString("SEARCH_DATA"));
				// 遍历JSONArray，解析出需要的每项数据
				for (int i = 0; i < jsonArray.length(); i++) {
					// 获取Json对象中的第i项数据
					JSONObject object = jsonArray.getJSONObject(i);
					// 创建HashMap集合，用于封装SEARCH_CONDITION_NAME、SEARCH_CONDITION_KEY、SEARCH_VALUE字段值
					HashMap<String, Object> searchMap = new HashMap<String, Object>();
					// 放入SEARCH_CONDITION_NAME字段值
					searchMap.put("SEARCH_CONDITION_NAME", object.getString("SEARCH_CONDITION_NAME"));
					// 放入SEARCH_CONDITION_KEY字段值
					searchMap.put("SEARCH_CONDITION_KEY", object.getString("SEARCH_CONDITION_KEY"));
					// 放入SEARCH_VALUE字段值
					searchMap.put("SEARCH_VALUE", object.getString("SEARCH_VALUE"));

					// 将SEARCH_VALUE字段值转换为JSONArray
					JSONArray searchValues = new JSONArray(object.getString("SEARCH_VALUE"));
					// 用于存放SEARCH_VALUE数据
					ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
					// 便利SEARCH_VALUE
					for (int j = 0; j < searchValues.length(); j++) {
						// 创建HashMap集合，用于存放SEARCH_VALUE_NAME、SEARCH_VALUE_KEY、IS_SELECTED属性值
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject temp = searchValues.getJSONObject(j);
						map.put("SEARCH_VALUE_NAME", temp.getString("SEARCH_VALUE_NAME"));
						map.put("SEARCH_VALUE_KEY", temp.getString("SEARCH_VALUE_KEY"));
						// SEARCH_VALUE_ISSELECTED is optional: when getString throws for it, the
						// value starts unselected as "0". A missing name or key still aborts the
						// whole parse.
						try {
							map.put("IS_SELECTED", temp.getString("SEARCH_VALUE_ISSELECTED"));
						} catch (Exception e) {
							map.put("IS_SELECTED", "0");// 默认未选中
						}
						list.add(map);
					}
					searchMap.put("SEARCH_ITEM", list);
					// IS_OPEN starts at "0" for every condition; expandCondition is what sets it
					// to "1".
					searchMap.put("IS_OPEN", "0");// 默认筛选条件未展开
					searchConditions.add(searchMap);
				}

				return searchConditions;
			} else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 展开筛选条件时，将筛选条件对应的值展开方法
	 */
	public ArrayList<Object> expandCondition(String key, ArrayList<Object> data) {
		// Mutates the maps in place and returns the same list. Every condition whose
		// SEARCH_CONDITION_KEY equals key is opened; the others keep their current IS_OPEN, so
		// opening a second key leaves the first one open.
		for (int i = 0; i < data.size(); i++) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> search = (HashMap<String, Object>) data.get(i);
			if (((String) search.get("SEARCH_CONDITION_KEY")).equals(key)) {
				search.put("IS_OPEN", "1");// 将Key所对应的筛选条件值展开
			}
		}
		return data;
	}

	/**
	 * 用户点击确定按钮之后，取出已经选取的筛选条件
	 */
	public ArrayList<HashMap<String, String>> getSelectedFilters(ArrayList<Object> data) {
		// Gives one key/value pair per selected value, so a condition with two selected values
		// adds two entries with the same key; an empty result means nothing is selected.
		ArrayList<HashMap<String, String>> filters = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < data.size(); i++) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> search = (HashMap<String, Object>) data.get(i);// 取出每一项筛选条件
			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, String>> searchItem = (ArrayList<HashMap<String, String>>) search.get("SEARCH_ITEM");
			for (int j = 0; j < searchItem.size(); j++) {
				HashMap<String, String> item = searchItem.get(j);
				// Only the exact string "1" counts as selected; the parser defaults missing flags
				// to "0".
				if (item.get("IS_SELECTED").equals("1")) {
					HashMap<String, String> condition = new HashMap<String, String>();
					condition.put("key", (String) search.get("SEARCH_CONDITION_KEY"));
					condition.put("value", (String) item.get("SEARCH_VALUE_KEY"));
					filters.add(condition);
				}
			}
		}

		return filters;
	}

	/**
	 * 用户点击重置按钮时，对所有的筛选条件(SEARCH_ITEM)置为未选中状态
	 */
	public void clearSelections(ArrayList<Object> data) {
		// Resets in place every SEARCH_ITEM value flagged "1" back to "0"; IS_OPEN is left as it
		// is.
		for (int i = 0; i < data.size(); i++) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> search = (HashMap<String, Object>) data.get(i);// 取出每一项筛选条件
			@SuppressWarnings("unchecked")
			ArrayList<HashMap<String, String>> searchItem = (ArrayList<HashMap<String, String>>) search.get("SEARCH_ITEM");
			for (int j = 0; j < searchItem.size(); j++) {
				HashMap<String, String> item = searchItem.get(j);
				if (item.get("IS_SELECTED").equals("1")) {
					item.put("IS_SELECTED", "0");// 将IS_SELECTED值置为0
				}
			}
		}
	}

	/**
	 * 解析热门品类数据
	 */
	public ArrayList<Object> parseCategories(String jsonstr) {
		// Stores each category under the same key names the search conditions use: CATEGORY_NAME
		// becomes SEARCH_CONDITION_NAME and CATEGORY_ID becomes SEARCH_CONDITION_KEY. Only the
		// first category is marked selected, and deselectAll works on this shape.
		try {
			// 要展示的热门品类个数,服务器返回的个数若大于此值，则只取此值大小的个数
			int SHOW_COUNT = 4;
			ArrayList<Object> categories = new ArrayList<Object>();
			JSONObject source = new JSONObject(jsonstr);
			if (source.getString("X_RESULTCODE").equals("0")) {// 请求成功
				JSONObject result = new JSONObject(source.getString("RESULT"));
				JSONArray categorys = new JSONArray(result.getString("CATEGORY"));

				// Caps the list at SHOW_COUNT: six categories from the server give four entries,
				// and two give two.
				int count = (categorys.length() > SHOW_COUNT) ? SHOW_COUNT : categorys.length();
				for (int i = 0; i < count; i++) {
					// 获取Json对象中的第i项数据
					JSONObject object = categorys.getJSONObject(i);
					// 创建HashMap集合，用于封装SEARCH_CONDITION_NAME、SEARCH_CONDITION_KEY、SEARCH_OR_SHOW、IS_SELECTED字段值
					HashMap<String, Object> searchMap = new HashMap<String, Object>();
					// 放入类别名称SEARCH_CONDITION_NAME字段值
					searchMap.put("SEARCH_CONDITION_NAME", object.getString("CATEGORY_NAME"));
					// 放入类别编码SEARCH_CONDITION_KEY字段值
					searchMap.put("SEARCH_CONDITION_KEY", object.getString("CATEGORY_ID"));
					// 放入SEARCH_OR_SHOW字段值
					searchMap.put("SEARCH_OR_SHOW", object.getString("SEARCH_OR_SHOW"));
					// 第一个品类默认为选中状态，其它为未选中
					if (0 == i) {
						searchMap.put("IS_SELECTED", "1");
					} else {
						searchMap.put("IS_SELECTED", "0");
					}
					categories.add(searchMap);
				}
				return categories;
			} else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把labels中每一项的IS_SELECTED字段设置为0
	 * 
	 * @param labels
	 *            每个成员为HashMap的列表，可为null
	 * @return 传入的labels
	 */
	public ArrayList<Object> deselectAll(ArrayList<Object> labels) {
		// A null list is returned as null without error.
		if (labels != null) {
			for (int i = 0; i < labels.size(); i++) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> labelMap = (HashMap<String, Object>) labels.get(i);
				labelMap.put("IS_SELECTED", "0");
			}
		}
		return labels;
	}

	/**
	 * 解析搜索词数据
	 */
	public ArrayList<Object> parseWordList(String jsonstr) {
		// Unlike the other parsers this never returns null: each word tag found in the text gives
		// one map holding its title tag, and finding no tags gives an empty list.
		List<String> list = WebApi.extractAllTags("word", jsonstr);
		ArrayList<Object> wordList = new ArrayList<Object>();
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, Object> word = new HashMap<String, Object>();
				word.put("title", WebApi.extractTag("title", list.get(i)));
				wordList.add(word);
			}
			return wordList;
		} else {
			return wordList;
		}
	}

	/**
	 * 获取订单总数
	 */
	public String[] fetchOrderCount(Context context) {
		// Posts with no parameters, using the same 15000 timeout and charset as the goods request
		// but true as the last flag; carriage returns and newlines are removed from the reply
		// before parsing.
		String url = "http://wap.shop.example/appservice/appLocalITF/orderCount.jsp";
		String data = HttpUtil.httpPost(context, url, null, 15000, "UTF-8", true).replace("\n", "").replace("\r", "");
		// 初始化返回值，默认error
		String[] res = { "1", "0" };// res[0] 0代表有效，1代表无效 。res[1]代表订单总数
		// res starts as the invalid pair {"1","0"} and changes only when X_RESULTCODE is "0": a
		// RESULT of 7 gives {"0","7"}. A non-numeric RESULT makes getInt throw after res[0] is
		// already "0", which leaves {"0","0"}.
		try {
			JSONObject json = new JSONObject(data);
			String status = json.getString("X_RESULTCODE");
			if (status.equals("0")) {// 请求成功
				res[0] = "0";
				res[1] = json.getInt("RESULT") + "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

	// 异步加载商品数据的方法
	public void requestData(Context context, Handler handler) {
		// Returns at once, and each call starts a new thread. The result arrives only as message
		// 10001 on the handler, after which getMallList can read the cache.
		new Thread(new GoodsFetchTask(this, context, handler)).start();
	}

	// 从SharedPreferences中缓存的本地数据返回最多3条热点商品
	public ArrayList<Object> getMallList(Context context) {
		// Reads the jsonstr that GoodsFetchTask caches and expects RESULT in it to be a JSON
		// array; if nothing has been cached yet it returns null.
		try {
			SharedPreferences pref = context.getSharedPreferences("INFO1_TAB1_MALL", Context.MODE_PRIVATE);
			String jsonstr = pref.getString("jsonstr", "");
			ArrayList<Object> list = new ArrayList<Object>();
			if (!jsonstr.equals("")) {
				JSONObject json = new JSONObject(jsonstr);
				JSONArray jsonArray = (JSONArray) json.get("RESULT");
				// At most three goods are read, matching PAGE_SIZE; a shorter array gives that
				// many entries.
				int count = (jsonArray.length() < 3) ? jsonArray.length() : 3;
				for (int i = 0; i < count; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					// Every entry carries type mall_phone alongside the goods fields.
					map.put("type", "mall_phone");
					map.put("GOODS_ID", jsonObject.getString("GOODS_ID").trim());
					// The map's CATEGORY_ID key is filled from the item's BRAND_ID field.
					map.put("CATEGORY_ID", jsonObject.getString("BRAND_ID"));
					// PICTURE_URL arrives as a path and is prefixed with the shop host to make a
					// full address.
					map.put("PICTURE_URL", "http://wap.shop.example" + jsonObject.getString("PICTURE_URL").trim());
					map.put("MIN_PROMOTION_PRICE", jsonObject.getString("LOWEST_PRICE").trim());
					map.put("MARKET_PRICE", jsonObject.getString("MARKET_PRICE").trim());
					map.put("SALES", jsonObject.getString("SALES").trim());
					map.put("SELLING", jsonObject.getString("SELLING").trim());
					map.put("GOODS_NAME", jsonObject.getString("GOODS_NAME").trim());
					list.add(map);
				}
				return list;
			} else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	// 构建请求商品的参数列表
	public List<NameValuePair> buildGoodsParams() {
		// Fixed query for GoodsFetchTask: page 1, goods type 01, category 18555, and empty name,
		// kind and ordering fields.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PAGE_NUM", 1 + ""));// 页码
		params.add(new BasicNameValuePair("GOODS_NAME", ""));// 商品名称
		params.add(new BasicNameValuePair("GOODS_TYPE",// 商品类型
				"01"));
		params.add(new BasicNameValuePair("GOODS_KIND", ""));// 商品种类
		// Three goods per page, the same number getMallList reads back from the cache.
		params.add(new BasicNameValuePair("PAGE_SIZE", 3 + ""));// 获取商品数量
		params.add(new BasicNameValuePair("ORDER", ""));// 排序字段
		params.add(new BasicNameValuePair("ORDER_VALUE", ""));// 排序字段值
		params.add(new BasicNameValuePair("CATEGORY_ID", "18555"));// 品类Id
		return params;
	}

}

/*
 * Lets the user choose which news sources the app uses. It shows a public source list, taken from
 * a remote API response or from the locally saved selection, plus the user's own feeds, and a
 * panel for adding a feed either by scanning a website's RSS link tags or by typing a name and
 * URL. Every source list is a column array: an array of ArrayList<String> indexed by MainActivity
 * column constants such as z_id, z_name and z_selected, where one index across all columns
 * describes one source. Each source is shown as a TextView chip whose tag "1" or "0" holds its
 * selection and whose view id is its numeric source id; save_feeds reads these back, rewrites
 * MainActivity.zsb_local and zsb_custom, and stores them as JSON in SharedPreferences. Almost all
 * state is static and shared with MainActivity, so onCreateView must run first, because it assigns
 * the contexts, preferences and views that the static methods use.
 */
package com.beldador.newsitalia.ui.setfeeds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.databinding.FragmentSetfeedsBinding;
import com.beldador.newsitalia.ui.AsyncReq;
import com.beldador.newsitalia.ui.AsyncReqHttp;
import com.beldador.newsitalia.ui.FlowLayoutZsb;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * A single fragment whose static fields are reassigned on each onCreateView, so static callers
 * such as async_after act on the most recently created view.
 */
public class SetariFeeds extends Fragment {

	/**
	 * Log tag used by refresh_sources.
	 */
	public static final String TAG = "TAG";

	/**
	 * View binding inflated in onCreateView and cleared in onDestroyView.
	 */
	private FragmentSetfeedsBinding binding;
	/**
	 * Set to the same getContext() value as context; show_feeds, proper_layout, mesaj_scurt and
	 * the fetch calls use this one.
	 */
	private static Context theContext;
	private static Context context;
	/**
	 * Default SharedPreferences, assigned in get_frag_prefs; every save_pref helper and
	 * save_zsb_saved does nothing while this is null.
	 */
	private static SharedPreferences preferences;

	/**
	 * Fallback value for glink, used when the "glink" preference is absent or update_app_settings
	 * gets nothing usable.
	 */
	private static String local_glink;
	/**
	 * Current value of the "glink" preference, replaced by update_app_settings when the saved
	 * list's option row holds a non-empty value.
	 */
	static String glink;

	/**
	 * Raw JSON of the saved public selection, as read from the "json_zsb_saved" preference.
	 */
	static String json_zsb_saved;
	/**
	 * Raw JSON of the custom feeds, as read from the "json_zsb_custom" preference.
	 */
	private static String json_zsb_custom;
	/**
	 * Last API response parsed by async_after; onCreateView clears it so that proper_layout falls
	 * back to local data when no fresh response arrives.
	 */
	private static JSONArray zsbfeeds;
	/**
	 * Column array built by save_feeds from zsb_primite, with selection flags taken from the
	 * chips; it becomes MainActivity.zsb_local.
	 */
	public static ArrayList<String>[] zsb_saved;
	/**
	 * Column array currently drawn in the public list, and the base that save_feeds copies when it
	 * saves.
	 */
	public static ArrayList<String>[] zsb_primite;
	//*****************error control zsb*****************************
	private static boolean er_get_zsb;

	/**
	 * Wrapper for the custom chips, hidden while there are no custom feeds and shown by
	 * add_to_custom when the first one is added.
	 */
	private static LinearLayout zsb_source_c_div;
	/**
	 * Holds one chip per custom feed; update_selected_custom and save_feeds read the chip tags
	 * from here.
	 */
	private static FlowLayoutZsb zsb_source_c;

	//animations
	public static Animation anim_appear;
	public static Animation anim_shake_up;
	public static Animation anim_shake_longer;

	public static Animation anim_slide_down;
	public static Animation anim_slide_in;
	public static Animation anim_from_left;
	public static Animation anim_from_bottom;
	public static Animation anim_from_right;
	public static Animation anim_from_top;

	public static Animation anim_fadeIn;

	public static Animation anim_max;
	private Button custom_manual_add;
	private Button custom_cauta_add;


	/**
	 * Returns true when the custom array, its id column, or the entries in that column are
	 * missing, so callers can index zsb_custom only when it returns false.
	 */
	private static Boolean zsb_custom_empty() {
		Boolean empty = true;
		if(MainActivity.zsb_custom!=null && MainActivity.zsb_custom[MainActivity.z_id]!=null) {
			if(MainActivity.zsb_custom[MainActivity.z_id].size()>0) {
				empty = false;
			}
		}
		return empty;
	}

	private EditText custom_cauta_edit;

	/**
	 * Parallel lists filled by the website scan: links.get(i) is the absolute feed URL and
	 * links_name.get(i) is its title or raw href.
	 */
	static ArrayList<String> links = new ArrayList<>();
	static ArrayList<String> links_name = new ArrayList<>();
	/**
	 * Static so that add_zsb_custom and select_the_feed can fill and clear the manual-entry fields
	 * from static code.
	 */
	private static EditText custom_manual_edit_name;
	private static EditText custom_manual_edit_url;

	/**
	 * Holds the public chips, grouped under one FlowLayoutZsb per category, plus any chip whose
	 * category has no section.
	 */
	private static LinearLayout zsb_source_m;
	public static ArrayList<String> lista_cats = null;
	static ArrayList<String> lista_cats_cate = null;
	private Button buton_add_custom;
	private ImageView buton_add_custom_close;

	private static LinearLayout custom_layer_search;
	private static RelativeLayout custom_wrap;
	private static LinearLayout custom_cauta;
	private static LinearLayout custom_manual;

	private static TextView custom_cauta_tab;
	private static TextView custom_manual_tab;

	private static TextView cautare_automata_tab;
	private static TextView cautare_manuala_tab;

	private static LinearLayout cautare_automata_cont;
	private static LinearLayout cautare_manuala_cont;

	/**
	 * Tab background colours loaded in onCreateView; custom_select_cauta and custom_select_manual
	 * swap them to mark the active tab.
	 */
	private static int col_white;
	private static int col_ltgray;

	private static CustomSwipeToRefresh swipeLayout;
	private static ScrollView main_scroll;
	private static TextView text_zsb_selected;
	private static TextView text_zsb_selected_custom;
	private static TextView text_zsb_public;
	private static TextView text_zsb_api;
	private static TextView text_zsb_ultima;


	/**
	 * Upper bound on automatic endpoint switches made by schimba_api; api_retried counts them and
	 * onCreateView resets it to 0.
	 */
	private static int api_retry = 2;
	private static int api_retried = 0;

	static Random rnd;

	/**
	 * Lottie view given a random animation in rand_dyn_anim and paused by save_feeds before it
	 * switches screens.
	 */
	private static LottieAnimationView dyn_anim;

	private ImageView scr_save;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both static contexts hold the fragment's context; static methods use them after this
		// method returns.
		theContext = getContext();
		binding = FragmentSetfeedsBinding.inflate(inflater, container, false);
		ConstraintLayout root = binding.getRoot();
		context = getContext();
		// Must come before get_zsb_local and the save helpers, because it assigns the preferences
		// they read.
		get_frag_prefs();
		actual_text_sizes();

		main_scroll = binding.setfeedsScroll;
		text_zsb_selected = binding.setfeedsSelected;
		text_zsb_selected_custom = binding.setfeedsSelectedCustom;
		text_zsb_public = binding.setfeedsPublic;
		text_zsb_api = binding.setfeedsApi;
		text_zsb_ultima = binding.setfeedsUltimaCautare;

		anim_appear = AnimationUtils.loadAnimation(context,R.anim.appear);
		anim_slide_in = AnimationUtils.loadAnimation(context,R.anim.slide_in);
		anim_slide_down = AnimationUtils.loadAnimation(context,R.anim.slide_down);
		anim_shake_up = AnimationUtils.loadAnimation(context,R.anim.shake_up);
		anim_shake_longer = AnimationUtils.loadAnimation(context,R.anim.shake_longer);


		dyn_anim = binding.setfeedsDynAnim;
		rand_dyn_anim(dyn_anim);

		Button setfeedsSelectAll = binding.setfeedsSelectAll;
		api_retried = 0;
		Button setfeedsUnselectAll = binding.setfeedsUnselectAll;
		scr_save = binding.saveFeeds;

		swipeLayout = binding.swipeSetfeeds;
		// A pull-to-refresh reruns the API fetch through refresh_sources.
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh_sources();
			}
		});

		col_white = ContextCompat.getColor(context, R.color.colorWhite);
		col_ltgray = ContextCompat.getColor(context, R.color.colorLtGray);

		zsb_source_c_div = binding.mainCustomfeeds;

		cautare_automata_tab = binding.cautareAutomata;
		cautare_manuala_tab = binding.cautareManuala;

		cautare_automata_tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_cautare_automata();
			}
		});
		cautare_manuala_tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_cautare_manuala();
			}
		});

		cautare_automata_cont = binding.cautareAutomataCont;
		cautare_manuala_cont = binding.cautareManualaCont;

		custom_layer_search = binding.setfeedsManualSearchLayer;

		custom_wrap = binding.customWrap;

		custom_cauta = binding.setfeedsCautaDiv;
		custom_manual = binding.setfeedsManualDiv;
		custom_cauta_add = binding.setfeedsSiteButton;
		custom_manual_add = binding.setfeedsManualButton;
		custom_manual_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Validation and saving happen in add_the_feed; any exception thrown there is
					// dropped, so the click then does nothing.
					add_the_feed(custom_manual_edit_name.getText().toString(), custom_manual_edit_url.getText().toString());
				} catch (Exception ignored) {}
			}
		});
		custom_cauta_edit = binding.feedSiteAddress;
		custom_cauta_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click_search_website();
			}
		});
		custom_manual_edit_name = binding.feedManualName;
		custom_manual_edit_url = binding.feedManualUrl;

		custom_cauta_tab = binding.customCautaTab;
		custom_cauta_tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				custom_select_cauta();
		}});
		custom_manual_tab = binding.customManualTab;
		custom_manual_tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				custom_select_manual();
		}});

		buton_add_custom_close = binding.setfeedsClose;
		buton_add_custom_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				custom_wrap_hide();
		}});

		buton_add_custom = binding.setfeedsAddCustom;
		buton_add_custom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				add_new();
		}});

		setfeedsSelectAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select_all();
		}});

		setfeedsUnselectAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				unselect_all();
		}});

		// Save first turns on the activity spinner, then runs save_feeds in a task posted 10 ms
		// later, which hands control back to the main looper so the spinner can be drawn before
		// the save work runs on the same thread.
		scr_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(anim_appear);
				((MainActivity)getActivity()).spinner_on();

				new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					save_feeds();
					((MainActivity)getActivity()).spinner_off();
				} catch (Exception e) {e.printStackTrace(); MainActivity.static_spinner_off();}
			}}, 10);
		}});

		scr_save.setVisibility(View.VISIBLE);
		er_get_zsb = true; // the saved list shows its last update until fresh data arrives
		zsb_source_m = binding.mainSetfeeds;
		zsb_source_c = binding.mainCustomfeedsCont;

		// The endpoint is chosen from v_on_api before the fetch at the end of this method uses
		// MainActivity.current_api.
		set_current_api();
		// The saved local selection is shown at once, and the API fetch started below may replace
		// it when its response arrives.
		zsb_primite = null;
		get_zsb_local();
		if (MainActivity.zsb_local != null) {
			zsb_primite = MainActivity.zsb_local;
		}
		show_custom_feeds();
		show_feeds();
		// Cleared so that a response left from an earlier view is not taken as fresh data by
		// proper_layout.
		zsbfeeds = null;
		getzsbfeeds(theContext, MainActivity.zsb_host);
		return root;
	}

	/**
	 * Rebuilds the public list from zsb_primite. It computes the categories first, overlays saved
	 * selections with fusion_zsb, updates the counters and the last-update text, then makes one
	 * titled FlowLayoutZsb per category and places a chip for each source whose id is above zero.
	 */
	private static void show_feeds() {
		if(zsb_primite != null) {
			if(zsb_primite[MainActivity.z_id] !=null) {
				int count = zsb_primite[MainActivity.z_id].size();
				// With only_selected false, get_categories returns the distinct non-empty
				// categories in first-seen order, skipping rows whose id is "0".
				ArrayList<String> categ = get_categories(zsb_primite,false);
				String api;

				// Copies each saved source's selected, position and live values onto the matching
				// fetched row, so earlier choices survive a new download.
				if(MainActivity.zsb_local!=null) {
					zsb_primite = fusion_zsb(zsb_primite, MainActivity.zsb_local);
				}

				// The public count is one less than the row count, leaving out row 0, the row that
				// update_app_settings reads settings from.
				text_zsb_public.setText(""+(count-1));
				text_zsb_public.startAnimation(anim_shake_up);
				text_zsb_selected.setText("0");

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());

				// Fresh data stores the current time as "last_upd"; local data shows the stored
				// time instead. For example, after a failed fetch the label keeps the time of the
				// last successful one.
				if(er_get_zsb) {
					String save_last_update = get_pref_string("last_upd");
					if(save_last_update!=null) {
						currentDateandTime = save_last_update;
					}
				} else {
					if(currentDateandTime != null) {
						save_pref_string("last_upd", currentDateandTime);
					}
				}

				if(currentDateandTime != null) {
					text_zsb_ultima.setText(""+ currentDateandTime);
					text_zsb_ultima.startAnimation(anim_shake_up);
				}

				// Shows which endpoint is in use: prefapi_a for v_on_api 0, prefapi_ab for 1.
				api = theContext.getResources().getString(R.string.prefapi_a);
				if(MainActivity.v_on_api==1) {
					api = theContext.getResources().getString(R.string.prefapi_ab);
				}

				text_zsb_api.setText(""+api);

				text_zsb_api.startAnimation(anim_appear);

				if(categ != null) {
					zsb_source_m.removeAllViews();

					// Each section is tagged with its category name, which the chip loop below
					// uses with findViewWithTag to find where a chip belongs.
					for(int i=0; i<categ.size(); i++) {
						//categorie##
						FlowLayoutZsb flowCatZsb = new FlowLayoutZsb(theContext);
						flowCatZsb.setTag(categ.get(i));
						zsb_source_m.addView(flowCatZsb);

						LinearLayout multiple2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_setfeeds_section, null);
						multiple2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						TextView cat_zsb2 = multiple2.findViewById(R.id.setfeeds_section_title);
						if (cat_zsb2 != null) {
							cat_zsb2.setText("" + categ.get(i));
							flowCatZsb.addView(multiple2);
						}
					}
				}
				// Only rows whose id parses to a value above zero become chips, and
				// Integer.parseInt throws on a non-numeric id.
				for(int i=0; i<zsb_primite[MainActivity.z_id].size(); i++) {
					if(Integer.parseInt(zsb_primite[MainActivity.z_id].get(i))>0) {
						TextView cat_zsb = (TextView) LayoutInflater.from(context).inflate(R.layout.item_setfeeds_sursa, null);
						cat_zsb.setText(" "+zsb_primite[MainActivity.z_name].get(i)+" ");
						// The view id carries the source id, and save_feeds turns it back into a
						// string to match against the z_id column.
						cat_zsb.setId(Integer.parseInt(zsb_primite[MainActivity.z_id].get(i)));
						// A null or "0" selected value starts the chip off; any other value starts
						// it on.
						if(zsb_primite[MainActivity.z_selected].get(i)!=null) {
							if (zsb_primite[MainActivity.z_selected].get(i).equals("0")) {
								zsb_set_off(cat_zsb);
							} else {
								zsb_set_on(cat_zsb);
							}
						} else {
							zsb_set_off(cat_zsb);
						}
						//categorie
						//din flowlayout
						FlowLayoutZsb flowCatZsb = zsb_source_m.findViewWithTag(get_realcat(zsb_primite[MainActivity.z_category].get(i)));
						if(flowCatZsb!=null) {
							flowCatZsb.addView(cat_zsb);
						} else {
							zsb_source_m.addView(cat_zsb);
						}

						cat_zsb.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								zsb_click(v);
						}});

			}	}
				update_selected();
			}
		} else {
			TextView error_text = new TextView(theContext);
			error_text.setText(theContext.getResources().getString(R.string.setfeeds_error_update_list));
			error_text.setTextColor(Color.BLACK);
			error_text.setTextSize(30);
			error_text.setBackgroundColor(Color.LTGRAY);
			error_text.setPadding(10, 10, 10, 10);
			zsb_source_m.addView(error_text);
		}
		// Scrolls back to the top after the list is rebuilt.
		main_scroll.scrollTo(0, main_scroll.getTop());
		update_selected();
	}

	/**
	 * Returns the category unchanged; show_feeds uses the result as the tag key for finding a
	 * section.
	 */
	public static String get_realcat(String cat) {
		return cat;
	}

	/**
	 * Rebuilds the custom chips from MainActivity.zsb_custom. Every custom chip starts selected,
	 * has a "#" before its name, and uses the numeric id column value as its view id.
	 */
	private void show_custom_feeds(){
		if(zsb_custom_empty()) {
			zsb_source_c_div.setVisibility(View.GONE);
		} else {
			zsb_source_c_div.setVisibility(View.VISIBLE);
		}
		zsb_source_c.removeAllViews();
		if (MainActivity.zsb_custom != null) {
			if(MainActivity.zsb_custom[MainActivity.z_id]!=null) {
				for(int i=0; i<MainActivity.zsb_custom[MainActivity.z_id].size(); i++) {
					TextView cat_zsb = (TextView) LayoutInflater.from(context).inflate(R.layout.item_setfeeds_sursa, null);
					cat_zsb.setText(" #"+MainActivity.zsb_custom[MainActivity.z_name].get(i));
					cat_zsb.setId(Integer.parseInt(MainActivity.zsb_custom[MainActivity.z_id].get(i)));
					zsb_set_on(cat_zsb);
					zsb_source_c.addView(cat_zsb);

					cat_zsb.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							zsb_click(v);
					}});
	}	}	}	}

	/**
	 * Checks a manually entered feed before storing it. Missing name and missing URL messages are
	 * joined into one, and the limit check replaces them.
	 */
	public static void add_the_feed(String name, String url) {
		if(context!=null) {
			String er = "";
			if(name.isEmpty()) {
				er = context.getResources().getString(R.string.setfeeds_entername);
			}
			if(url.isEmpty()) {
				er += context.getResources().getString(R.string.setfeeds_enterurl);
			}
			// The limit applies only when custom feeds already exist: with max_surse 10, nine
			// custom feeds give 9 + 2 = 11 > 10 and the feed is refused, while eight give 10 and
			// it is accepted.
			if(!zsb_custom_empty()) {
				int cat_max = 0;
				if(MainActivity.zsb_custom[MainActivity.z_id]!=null) {
					cat_max = MainActivity.zsb_custom[MainActivity.z_id].size();
				}
				cat_max += 2;
				if(cat_max>MainActivity.max_surse) {
					er = context.getResources().getString(R.string.setfeeds_error_max);
				}
			}
			if(er.isEmpty()) {
				add_zsb_custom(context, name, url);
			} else {
				MainActivity.main_activity_toast(er);
	}	}	}

	/**
	 * Appends one custom feed to every column of MainActivity.zsb_custom, keeping all ten columns
	 * the same length, and creates the column array first when it is null.
	 */
	public static void add_zsb_custom(Context con, String name, String url) {
		String category = MainActivity.cat_custom;
		// The id is the current Unix time in seconds, which is small enough for the
		// Integer.parseInt in add_to_custom and for use as a view id.
		Long tsLong = System.currentTimeMillis()/1000;
		String ts = tsLong.toString();
		if(!name.isEmpty() & !url.isEmpty()) {
			if(MainActivity.zsb_custom==null) {
				MainActivity.zsb_custom = new ArrayList[MainActivity.cate_coloane];
				for(int i=0; i<MainActivity.zsb_custom.length; i++) {
					MainActivity.zsb_custom[i] = new ArrayList<>();
				}
				MainActivity.zsb_custom[MainActivity.z_id].add(ts+"");
				MainActivity.zsb_custom[MainActivity.z_name].add(name);
				MainActivity.zsb_custom[MainActivity.z_url].add(url);
				MainActivity.zsb_custom[MainActivity.z_buurl].add("");
				MainActivity.zsb_custom[MainActivity.z_selected].add("1");
				MainActivity.zsb_custom[MainActivity.z_position].add("");
				MainActivity.zsb_custom[MainActivity.z_mobile].add("1");
				MainActivity.zsb_custom[MainActivity.z_category].add(category);
				MainActivity.zsb_custom[MainActivity.z_actualizat].add("");
				MainActivity.zsb_custom[MainActivity.z_live].add("1");
			} else {
				MainActivity.zsb_custom[MainActivity.z_id].add(ts+"");
				MainActivity.zsb_custom[MainActivity.z_name].add(name);
				MainActivity.zsb_custom[MainActivity.z_url].add(url);
				MainActivity.zsb_custom[MainActivity.z_buurl].add("");
				MainActivity.zsb_custom[MainActivity.z_selected].add("1");
				MainActivity.zsb_custom[MainActivity.z_position].add("");
				MainActivity.zsb_custom[MainActivity.z_mobile].add("1");
				MainActivity.zsb_custom[MainActivity.z_category].add(category);
				MainActivity.zsb_custom[MainActivity.z_actualizat].add("");
				MainActivity.zsb_custom[MainActivity.z_live].add("1");
			}
			// After storing, the method adds a selected chip, clears the entry fields and search
			// results, closes the panel and refreshes the custom counter; the fields it clears
			// exist only after onCreateView.
			add_to_custom(con, name, ts+"");
			custom_manual_edit_name.getText().clear();
			custom_manual_edit_url.getText().clear();
			custom_manual_edit_url.getText().clear();
			custom_layer_search.removeAllViews();
			custom_wrap_hide();
			MainActivity.main_activity_toast(
					con.getResources().getString(R.string.setfeeds_savedcustom)+
							" "+name);
			update_selected_custom();
		} else {
			MainActivity.main_activity_toast(con.getResources().getString(R.string.setfeeds_enterurl));
	}	}

	/**
	 * Scans a website for feeds on a background thread, then builds the result rows on the UI
	 * thread in onPostExecute.
	 */
	public static void get_website_w(final Context con, final String website) throws IOException {
		AsyncTask<Void, Void, Void> ast = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params){
				String target_url = website;
				if(!URLUtil.isNetworkUrl(target_url)) {
					target_url = "https://"+website;
				}
				Document document = null;
				try {
					// Any connection or parse error leaves document null, so the lists stay empty
					// and update_add_new_list shows the no-results message.
					document = Jsoup.connect(target_url).get();
				} catch (Exception ignored) {	}
				// Both lists are replaced on each scan, so results from an earlier site are never
				// added to.
				links = new ArrayList<>();
				links_name = new ArrayList<>();
				if(document!=null) {
					String page0 = document.toString();
					// Parsing again with the page's final location as the base URI lets absUrl
					// resolve relative hrefs below.
					Document doc = Jsoup.parse(page0, document.location()); // relative hrefs resolve against the page
					Elements ele = doc.getElementsByTag("link");
					for (int i=0; i<ele.size(); i++) {
						// Only link elements whose type is exactly application/rss+xml are
						// collected; Atom links and other feed types are skipped.
						if(ele.get(i).attr("type").equals("application/rss+xml")) {
							if (ele.get(i).attr("href") != null) {
								if (!ele.get(i).attr("href").isEmpty()) {
									links.add(ele.get(i).absUrl("href"));
									if (ele.get(i).attr("title") != null && !ele.get(i).attr("title").isEmpty()) {
										links_name.add(ele.get(i).attr("title"));
									} else {
										// untitled feed: show its address as the name
										links_name.add(ele.get(i).attr("href"));
									}
				}	}	}	}	}
				return null;
			}
			@Override
			protected void onPostExecute(Void aVoid) {
				update_add_new_list(con);
			}
		};
		ast.execute();
	}

	/**
	 * Builds one result row per scanned feed. Each row's button stores [name, url] as its tag, so
	 * a click only fills the manual form and the user still confirms the feed with the manual add
	 * button.
	 */
	private static void update_add_new_list(Context context) {
		if(links.size()>0) {
			for (int i = 0; i < links.size(); i++) {
				try {
					View multiple = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
					TextView cat_zsb = multiple.findViewById(R.id.search_item_name);
					TextView search_cat_zsb = multiple.findViewById(R.id.search_item_rss);
					Button ibutton = multiple.findViewById(R.id.search_item_button);
					ArrayList<String> feed = new ArrayList<>();
					feed.add(links_name.get(i));
					feed.add(links.get(i));
					ibutton.setTag(feed);
					cat_zsb.setText(""+links_name.get(i));
					search_cat_zsb.setText(""+links.get(i));
					ibutton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							ArrayList<String> feed = (ArrayList<String>) v.getTag();
							select_the_feed(feed.get(0), feed.get(1));
						} catch (Exception ignored) { }
					}});

					// Rows are inflated but left out if the search layer has not been assigned.
					if(custom_layer_search != null) {
						custom_layer_search.addView(multiple);
					}
				}catch (Exception e) {
					MainActivity.static_spinner_off();
			}	}
		} else {
			MainActivity.main_activity_toast(context.getResources().getString(R.string.setfeeds_noresults));
		}
		// The spinner turned on in click_search_website is turned off on every path, including a
		// row that fails to build.
		MainActivity.static_spinner_off();
	}

	/**
	 * Copies a scanned feed into the manual fields and switches to the manual tab for review.
	 */
	private static void select_the_feed(String name, String url) {
		custom_manual_edit_name.setText(name);
		custom_manual_edit_url.setText(url);
		custom_select_manual();
	}

	/**
	 * Clears earlier results and starts a scan. An empty address shows a message and turns the
	 * spinner off at once.
	 */
	private void click_search_website() {
		MainActivity.static_spinner_on();
		custom_layer_search.removeAllViews();
		String website = custom_cauta_edit.getText().toString();
		if(context!=null) {
			if (!website.isEmpty()) {
				try {
					get_website_w(context, website);
				} catch (IOException e) {
					MainActivity.static_spinner_off();
				}
			} else {
				MainActivity.main_activity_toast(
						getResources().getString(R.string.setfeeds_er_enter)+"");
				MainActivity.static_spinner_off();
	}	}	}

	private void custom_wrap_show() {
		if(custom_wrap!=null) {
			custom_wrap.setVisibility(View.VISIBLE);
	}	}

	private static void custom_wrap_hide() {
		if(custom_wrap!=null) {
			custom_wrap.setVisibility(View.GONE);
	}	}

	/**
	 * Switches between the two tabs in the cautare pair: one container becomes visible, the other
	 * is removed from layout, and the backgrounds of the tab headers swap to match.
	 */
	private static void select_cautare_automata() {
		if(cautare_automata_cont!=null) {
			cautare_automata_cont.setVisibility(View.VISIBLE);
			cautare_manuala_cont.setVisibility(View.GONE);
			cautare_automata_tab.setBackgroundResource(R.drawable.bg_icon_white_corners_top);
			cautare_manuala_tab.setBackgroundResource(R.drawable.bg_icon_ltgray_corners_top);
	}	}

	private static void select_cautare_manuala() {
		if(cautare_automata_cont!=null) {
			cautare_automata_cont.setVisibility(View.GONE);
			cautare_manuala_cont.setVisibility(View.VISIBLE);
			cautare_automata_tab.setBackgroundResource(R.drawable.bg_icon_ltgray_corners_top);
			cautare_manuala_tab.setBackgroundResource(R.drawable.bg_icon_white_corners_top);
	}	}

	/**
	 * The null check on custom_wrap is the guard for the custom tab views, which are assigned in
	 * the same onCreateView pass.
	 */
	private static void custom_select_cauta() {
		if(custom_wrap!=null) {
			custom_cauta.setVisibility(View.VISIBLE);
			custom_manual.setVisibility(View.GONE);
			custom_cauta_tab.setBackgroundColor(col_white);
			custom_manual_tab.setBackgroundColor(col_ltgray);
	}	}

	private static void custom_select_manual() {
		if(custom_wrap!=null) {
			custom_cauta.setVisibility(View.GONE);
			custom_manual.setVisibility(View.VISIBLE);
			custom_cauta_tab.setBackgroundColor(col_ltgray);
			custom_manual_tab.setBackgroundColor(col_white);
	}	}

	/**
	 * Opens the add panel, always on the website search tab.
	 */
	private void add_new() {
		custom_wrap_show();
		custom_select_cauta();
	}

	/**
	 * Loads the saved public selection. zsb_local is cleared first, so unreadable JSON leaves it
	 * null instead of keeping stale data, and the live-selected id list is then rebuilt from
	 * whatever was loaded.
	 */
	public static void get_zsb_local() {
		json_zsb_saved = preferences.getString("json_zsb_saved", null);
		MainActivity.zsb_local = null;
		JSONArray json = null;
		if (json_zsb_saved != null) {
			try {
				json = new JSONArray(json_zsb_saved);
			} catch (JSONException e) {
				e.printStackTrace();
		}	}
		if (json != null) {
			try {
				MainActivity.zsb_local = local_json_to_array(json);
			} catch (JSONException e) {
				e.printStackTrace();
		}	}
		zsb_live_selected();
	}

	/**
	 * Collects the ids of local sources that have a non-"0" id, a live value of "1" and a selected
	 * value of "1". For example, ids [0,5,7] with live [1,1,0] and selected [1,1,1] yield [5]. An
	 * exception, such as a column shorter than z_id, stops the scan and keeps the ids gathered so
	 * far.
	 */
	public static void zsb_live_selected() {
		try {
			MainActivity.zsb_live_selected = new ArrayList<>();
			if(MainActivity.zsb_local!=null) {
				if (MainActivity.zsb_local[MainActivity.z_id] != null) {
					if (MainActivity.zsb_local[MainActivity.z_id].size() > 0) {
						for (int i = 0; i < MainActivity.zsb_local[MainActivity.z_id].size(); i++) {
							if (!MainActivity.zsb_local[MainActivity.z_id].get(i).equals("0")) {
								if (MainActivity.zsb_local[MainActivity.z_live] != null) {
									if (MainActivity.zsb_local[MainActivity.z_live].get(i) != null) {
										if (MainActivity.zsb_local[MainActivity.z_live].get(i).equals("1")) {
											if(MainActivity.zsb_local[MainActivity.z_selected].get(i).equals("1")) {
												MainActivity.zsb_live_selected.add(MainActivity.zsb_local[MainActivity.z_id].get(i));
}	}	}	}	}	}	}	}	} } catch (Exception e) {
			e.printStackTrace();
	}	}

	/**
	 * Turns a JSON array of arrays back into a column array. Inner array i becomes column i, so
	 * the stored column order must match the column constants and there can be at most
	 * cate_coloane inner arrays.
	 */
	public static ArrayList<String>[] local_json_to_array(JSONArray json_array) throws JSONException {
		ArrayList<String>[] zsb = new ArrayList[MainActivity.cate_coloane];
		for(int i=0; i<MainActivity.cate_coloane; i++) {
			zsb[i] = new ArrayList<>();
		}

		if(json_array!=null) {
			for (int i = 0; i < json_array.length(); i++) {
				JSONArray sub_json = json_array.getJSONArray(i);

				if (sub_json != null) {
					for (int j = 0; j < sub_json.length(); j++) {
						zsb[i].add(sub_json.getString(j) + "");
		}	}	}	}

		// Data saved without a live column gets "1" for every id, so these sources count as live.
		if(zsb[MainActivity.z_id] != null) {
			if(zsb[MainActivity.z_id].size()>0) {
				if(zsb[MainActivity.z_live].size()<=0) {
					zsb[MainActivity.z_live] = new ArrayList<>();
					for(int i=0; i<zsb[MainActivity.z_id].size(); i++) {
						zsb[MainActivity.z_live].add("1");
	}	}	}	}
		return zsb;
	}

	/**
	 * A stored "glink" preference overrides the built-in fallback.
	 */
	void get_frag_prefs() {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		local_glink = "https://googleweblight.com/i?f=1&source=wax-wax&u=";
		glink = preferences.getString("glink", local_glink);
	}

	/**
	 * v_on_api 0 selects api_east and any other value selects api_west, the same mapping that
	 * schimba_api uses when it toggles.
	 */
	public static void set_current_api() {
		if(MainActivity.v_on_api == 0) {
			MainActivity.current_api = MainActivity.api_east;
		} else {
			MainActivity.current_api = MainActivity.api_west;
		}
	}

	/**
	 * Runs the fetch in a task posted 10 ms later and then stops the swipe indicator, which
	 * therefore stops when the request starts, not when its result arrives.
	 */
	public static void refresh_sources() {
		Log.d(TAG, "refresh sources");
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getzsbfeeds(theContext, MainActivity.zsb_host);
				swipeLayout.setRefreshing(false);
		}}, 10);
	}

	/**
	 * Converts an API response into a column array. The first object of the response holds one
	 * array per key ("id", "Name", "Url" and so on), and each is copied into its column. Any
	 * exception, such as a missing key, is dropped and the columns filled so far are returned.
	 */
	public static ArrayList<String>[] json_to_array(JSONArray json_array, boolean reorder) {
		ArrayList<String>[] zsb = new ArrayList[MainActivity.cate_coloane];
		for(int i=0; i<MainActivity.cate_coloane; i++) {
			zsb[i] = new ArrayList<>();
		}

		try {
			if (json_array != null) {
				JSONArray jsonZsb = json_array.getJSONObject(0).getJSONArray("id");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						zsb[MainActivity.z_id].add(jsonZsb.getString(i) + "");
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("Name");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						zsb[MainActivity.z_name].add(jsonZsb.getString(i) + "");
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("Url");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						zsb[MainActivity.z_url].add(jsonZsb.getString(i) + "");
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("buUrl");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						zsb[MainActivity.z_buurl].add(jsonZsb.getString(i) + "");
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("Selected");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						zsb[MainActivity.z_selected].add(jsonZsb.getString(i) + "");
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("Position");
				for (int i = 0; i < jsonZsb.length(); i++) {
					String position_suffix = "";
					// With reorder, positions after row 0 get "." and the current milliseconds
					// appended, so "3" becomes "3.<millis>".
					if(reorder && i>0) {
						position_suffix = "."+System.currentTimeMillis();
					}
					if (jsonZsb != null) {
						zsb[MainActivity.z_position].add(jsonZsb.getString(i) + position_suffix);
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("mobile");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						zsb[MainActivity.z_mobile].add(jsonZsb.getString(i) + "");
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("category");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						// Categories after row 0 are lowercased with the English locale so that
						// grouping does not depend on letter case; row 0 keeps its value.
						if(i>0) {
							zsb[MainActivity.z_category].add(
									jsonZsb.getString(i).toLowerCase(Locale.ENGLISH) + "");
						} else {
							zsb[MainActivity.z_category].add(jsonZsb.getString(i) + "");
						}
					}
				}
				jsonZsb = json_array.getJSONObject(0).getJSONArray("actualizat");
				for (int i = 0; i < jsonZsb.length(); i++) {
					if (jsonZsb != null) {
						zsb[MainActivity.z_actualizat].add(jsonZsb.getString(i) + "");
				}	}
			}

			// API rows carry no live data, so every row is marked live with "1".
			if (zsb[MainActivity.z_id] != null) {
				if (zsb[MainActivity.z_id].size() > 0) {
					for (int i = 0; i < zsb[MainActivity.z_id].size(); i++) {
						zsb[MainActivity.z_live].add("1");
		}	}	}	}
		catch (Exception ignored) { }
		return zsb;
	}

	/**
	 * Returns the distinct non-empty categories of rows whose id is not "0", in first-seen order.
	 * With only_selected, a category counts only if one of its sources is selected, and also live
	 * when livemode is on; the custom category is appended and the result is sorted by the number
	 * of selected sources.
	 */
	public static ArrayList<String> get_categories(ArrayList<String>[] zsbfeeds, Boolean only_selected) {
		ArrayList<String> cats = new ArrayList<>();
		int zsb_custom_nr = 0;
		if(!zsb_custom_empty() && MainActivity.zsb_custom[MainActivity.z_id]!=null) {
			zsb_custom_nr = MainActivity.zsb_custom[MainActivity.z_id].size();
		}
		if(zsbfeeds!=null && zsbfeeds[MainActivity.z_category]!=null) {
			for(int i=0; i<zsbfeeds[MainActivity.z_id].size(); i++) {
				if(!(zsbfeeds[MainActivity.z_id].get(i).equals("0"))) {
					String cat = zsbfeeds[MainActivity.z_category].get(i);
					if(!only_selected) {
						boolean cat_exists = cat.isEmpty();
						for(int k=0; k<cats.size(); k++) {
							if(cats.get(k).equals(cat)) {
								cat_exists = true;
							}
						}
						if(!cat_exists) {
							cats.add(cat);
						}
					} else {
						boolean sursa_selected = false;
						if(MainActivity.livemode) {
							if ((zsbfeeds[MainActivity.z_selected].get(i).equals("1")) &&
									(zsbfeeds[MainActivity.z_live].get(i).equals("1"))
							) {
								sursa_selected = true;
							}
						} else {
							if ((zsbfeeds[MainActivity.z_selected].get(i).equals("1"))) {
								sursa_selected = true;
						}	}
						if(sursa_selected) {
							boolean cat_exists = cat.isEmpty();
							for (int k = 0; k < cats.size(); k++) {
								if (cats.get(k).equals(cat)) {
									cat_exists = true;
								}
							}
							if (!cat_exists) {
								cats.add(cat);
				}	}	}	}	}	}
		// nr_surse.get(j) counts the selected sources in cats.get(j), matching on exact category
		// text.
		ArrayList<Integer> nr_surse = new ArrayList<>();
		for(int j=0; j<cats.size(); j++) {
			nr_surse.add(0);
			if(zsbfeeds!=null) {
				for (int i = 0; i < zsbfeeds[MainActivity.z_id].size(); i++) {
					if (cats.get(j).equals(zsbfeeds[MainActivity.z_category].get(i))) {
						if (zsbfeeds[MainActivity.z_selected].get(i).equals("1")) {
							nr_surse.set(j, nr_surse.get(j) + 1);
		}	}	}	}	}
		// The first category is given the count max_surse, so the descending sort puts it before
		// any category with fewer selected sources. For example, counts [2,5,1] become [10,5,1]
		// with max_surse 10.
		nr_surse.set(0, MainActivity.max_surse);
		if(only_selected && !zsb_custom_empty()) {//adaugat categoria 'custom'
			cats.add(MainActivity.cat_custom);
			nr_surse.add(zsb_custom_nr);
		}
		Boolean several_cats = false;
		if(cats.size()>1) {
			several_cats = true;
		}
		// Sorting happens only for the selected-only form with at least two categories; otherwise
		// the first-seen order is kept.
		if(only_selected) {
			if (several_cats) {
				cats = sort_string_by_int(cats, nr_surse);
			}
		}
		return cats;
	}



	/**
	 * Sorts data into the same order as a descending sort of nr_surse. It records each result of
	 * the integer comparator and replays the results, in order, to the string sort. This works
	 * because Collections.sort picks its next comparison only from earlier results and positions,
	 * so two lists of equal length receive the same permutation. nr_surse is also sorted in place.
	 */
	private static ArrayList<String> sort_string_by_int(ArrayList<String> data, ArrayList<Integer> nr_surse) {
		ArrayList<Integer> sortingMethodReturns = new ArrayList<>();

		// record the comparator results of the descending integer sort and replay them on the strings
		Collections.sort(nr_surse, new Comparator<Integer>() {
			@Override
			public int compare(Integer integer1, Integer integer2) {
				int ret = integer2.compareTo(integer1);
				sortingMethodReturns.add(ret);
				return ret;
			}
		});

		Collections.sort(data, new Comparator<String>() {
			int i = 0;
			@Override
			public int compare(String s, String s2) {
				int ret = sortingMethodReturns.get(i);
				i++;
				return ret;
			}
		});
		return data;
	}

	/**
	 * Overlays saved values onto fetched rows in place, matching rows by id. For each fetched row
	 * after row 0, the first local row with the same id supplies selected and position, and also
	 * live when the local live column is long enough. For example, fetched id 12 with selected "0"
	 * and local id 12 with selected "1" ends as "1". Categories are then lowercased.
	 */
	public static ArrayList<String>[] fusion_zsb(ArrayList<String>[] zsbfeeds, ArrayList<String>[] zsblocal) {
		if((zsblocal!=null)&(zsbfeeds!=null)) {
			if(zsbfeeds[MainActivity.z_id]!=null) {
				for (int i=0; i<zsbfeeds[MainActivity.z_selected].size(); i++) {
					if(zsblocal[MainActivity.z_selected]!=null) {
						for (int j=0; j<zsblocal[MainActivity.z_selected].size(); j++) {
							if(zsblocal[MainActivity.z_id].get(j).equals(zsbfeeds[MainActivity.z_id].get(i))) {
								// Row 0 is never overwritten, so its values keep coming from the
								// fetched list.
								if(i>0) {
									zsbfeeds[MainActivity.z_selected].set(i,zsblocal[MainActivity.z_selected].get(j));
									zsbfeeds[MainActivity.z_position].set(i,zsblocal[MainActivity.z_position].get(j));
									if(zsblocal[MainActivity.z_live]!=null) {
										if(zsblocal[MainActivity.z_live].size() > j) {
											zsbfeeds[MainActivity.z_live].set(i, zsblocal[MainActivity.z_live].get(j));
									}	}
									break;
					}	}	}	}
					String cat = zsbfeeds[MainActivity.z_category].get(i);
					try {cat = zsbfeeds[MainActivity.z_category].get(i).toLowerCase();
						zsbfeeds[MainActivity.z_category].set(i, cat);
					} catch (Exception ignored) { }
				}
			}
		}	else {
			// When either side is null the non-null one is returned unchanged; with both null the
			// result is null.
			if(zsbfeeds != null) {
				return zsbfeeds;
			} else {
				if(zsblocal!=null) {
					return zsblocal;
		}	}	}
		return zsbfeeds;
	}

	public static String get_pref_string(String key) {
		String temp = null;
		if(preferences!=null) {
			temp = preferences.getString(key, null);
		}
		return temp;
	}

	/**
	 * commit writes synchronously on the calling thread, so the value is on disk when the method
	 * returns.
	 */
	public static void save_pref_string(String key, String val) {
		if(preferences!=null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, val);
			editor.commit();
	}	}

	/**
	 * Styles a button for full-width use with the activity's shared colours and vertical padding.
	 */
	public static Button buton_full(Button button_add, String textbutonului) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		button_add.setLayoutParams(params);
		button_add.setText(textbutonului);
		button_add.setTextSize(20);
		button_add.setBackgroundColor(MainActivity.col_white);
		button_add.setPadding(0, MainActivity.hpad, 0, MainActivity.hpad);
		button_add.setTextColor(MainActivity.col_dkgray);
		button_add.setGravity(Gravity.START);
		return button_add;
	}

	/**
	 * Picks the data source after a fetch attempt. Without a response it marks the data as local
	 * and uses zsb_local without redrawing; with a response it parses it with position reordering,
	 * shows a count toast and rebuilds the list.
	 */
	static void proper_layout() {
		if(zsbfeeds == null) {
			er_get_zsb = true;
			if(MainActivity.zsb_local != null) {
				zsb_primite = MainActivity.zsb_local;
			}
		} else {
			int max = 0;
			er_get_zsb = false;
			zsb_primite = json_to_array(zsbfeeds, true);
			if(zsb_primite!=null) {
				max = zsb_primite[MainActivity.z_id].size();
			}
			if(max>0) {
				// The toast count leaves out row 0, so a response with 41 rows reports 40 feeds.
				String to_scurt = ""+(max-1)+" "+theContext.getResources().getString(R.string.gotfeeds);
				mesaj_scurt(to_scurt);
				show_feeds();
			} else {
				mesaj_scurt(theContext.getResources().getString(R.string.gotfeeds_zero)+
						" "+theContext.getResources().getString(R.string.gotfeeds));
	}	}	}

	/**
	 * Saves the chip selections. Unselected custom feeds are removed from zsb_custom for good;
	 * every public row is copied with selection reset to "0" and then marked "1" for each selected
	 * chip id; the result replaces zsb_local, its settings row is applied, and both lists are
	 * stored as JSON.
	 */
	public static void save_feeds() throws JSONException {
		int cm_custom = 0;
		int cm;
		if(zsb_source_c != null) {
			int cus = 0;
			ArrayList<String> selected_custom_id = new ArrayList<>();
			cm = zsb_source_c.getChildCount();
			if (MainActivity.zsb_custom != null && MainActivity.zsb_custom[MainActivity.z_id] != null && cm>0) {
				for (int i = 0; i < cm; i++) {
					View view = zsb_source_c.getChildAt(i);
					// Custom chips may sit directly in the container or inside a FlowLayoutZsb;
					// both layouts are read, and the view id gives the custom id.
					if (view instanceof TextView) {
						if(view.getTag() !=null) {
							if (view.getTag().equals("1")) {
								cus++;
								selected_custom_id.add(""+view.getId());
							}
						}
					} else if(view instanceof FlowLayoutZsb){
						for(int j=0; j<((FlowLayoutZsb) view).getChildCount(); j++) {
							View child = ((FlowLayoutZsb) view).getChildAt(j);
							if (child instanceof TextView) {
								if(child.getTag() !=null) {
									if (child.getTag().equals("1")) {
										cus++;
										selected_custom_id.add(""+child.getId());
				}	}	}	}	}	}
				// Number of selected custom chips, used for the saved message and for deciding
				// whether to leave the screen.
				cm_custom = cus;
			}
			// Only custom feeds whose id matches a selected chip are copied, with all ten columns,
			// into the new array.
			if(selected_custom_id.size()>0) {
			ArrayList<String>[] saved_custom = new ArrayList[MainActivity.cate_coloane];
			for (int i = 0; i < saved_custom.length; i++) {
				saved_custom[i] = new ArrayList<>();
			}
				Boolean mark = false;
				if (MainActivity.zsb_custom != null) {
					if (MainActivity.zsb_custom[MainActivity.z_id] != null) {
						for (int j = 0; j < MainActivity.zsb_custom[MainActivity.z_id].size(); j++) {
							if (selected_custom_id != null) {
								mark = false;
								for (int k = 0; k < selected_custom_id.size(); k++) {
									if (MainActivity.zsb_custom[MainActivity.z_id].get(j).equals(selected_custom_id.get(k))) {
										mark = true;
										break;
									}
								}
								if (mark) {
									saved_custom[MainActivity.z_id].add(MainActivity.zsb_custom[MainActivity.z_id].get(j));
									saved_custom[MainActivity.z_name].add(MainActivity.zsb_custom[MainActivity.z_name].get(j));
									saved_custom[MainActivity.z_url].add(MainActivity.zsb_custom[MainActivity.z_url].get(j));
									saved_custom[MainActivity.z_buurl].add(MainActivity.zsb_custom[MainActivity.z_buurl].get(j));
									saved_custom[MainActivity.z_selected].add(MainActivity.zsb_custom[MainActivity.z_selected].get(j));
									saved_custom[MainActivity.z_position].add(MainActivity.zsb_custom[MainActivity.z_position].get(j));
									saved_custom[MainActivity.z_mobile].add(MainActivity.zsb_custom[MainActivity.z_mobile].get(j));
									saved_custom[MainActivity.z_category].add(MainActivity.zsb_custom[MainActivity.z_category].get(j));
									saved_custom[MainActivity.z_actualizat].add(MainActivity.zsb_custom[MainActivity.z_actualizat].get(j));
									saved_custom[MainActivity.z_live].add(MainActivity.zsb_custom[MainActivity.z_live].get(j));
				}	}	}	}	}
				MainActivity.zsb_custom = null;
				if (saved_custom[MainActivity.z_id] != null) {
					MainActivity.zsb_custom = saved_custom;
				}
				save_zsb_custom();
			} else {
				MainActivity.zsb_custom = null;
				save_zsb_custom();
		}	}
		if(zsb_source_m != null) {
			int cnt = zsb_source_m.getChildCount();
			int cmains = 0;
			ArrayList<String> selected_id = new ArrayList<>();
			zsb_saved = new ArrayList[MainActivity.cate_coloane];
			for (int i = 0; i < zsb_saved.length; i++) {
				zsb_saved[i] = new ArrayList<>();
			}
			// Each column is copied only if it exists in zsb_primite, and every selected flag
			// starts at "0" so that only chips tagged "1" below are saved as selected.
			if (zsb_primite[MainActivity.z_id] != null) {
				for (int t = 0; t < zsb_primite[MainActivity.z_id].size(); t++) {
					if (zsb_primite[MainActivity.z_id] != null) {
						zsb_saved[MainActivity.z_id].add("" + zsb_primite[MainActivity.z_id].get(t));
					}
					if (zsb_primite[MainActivity.z_name] != null) {
						zsb_saved[MainActivity.z_name].add("" + zsb_primite[MainActivity.z_name].get(t));
					}
					if (zsb_primite[MainActivity.z_url] != null) {
						zsb_saved[MainActivity.z_url].add("" + zsb_primite[MainActivity.z_url].get(t));
					}
					if (zsb_primite[MainActivity.z_buurl] != null) {
						zsb_saved[MainActivity.z_buurl].add("" + zsb_primite[MainActivity.z_buurl].get(t));
					}
					if (zsb_primite[MainActivity.z_selected] != null) {
						zsb_saved[MainActivity.z_selected].add("0");
					}
					if (zsb_primite[MainActivity.z_position] != null) {
						zsb_saved[MainActivity.z_position].add("" + zsb_primite[MainActivity.z_position].get(t));
					}
					if (zsb_primite[MainActivity.z_mobile] != null) {
						zsb_saved[MainActivity.z_mobile].add("" + zsb_primite[MainActivity.z_mobile].get(t));
					}
					if (zsb_primite[MainActivity.z_category] != null) {
						zsb_saved[MainActivity.z_category].add("" + zsb_primite[MainActivity.z_category].get(t));
					}
					if (zsb_primite[MainActivity.z_actualizat] != null) {
						zsb_saved[MainActivity.z_actualizat].add("" + zsb_primite[MainActivity.z_actualizat].get(t));
					}
					if(zsb_primite[MainActivity.z_live] != null) {
						if(zsb_primite[MainActivity.z_live].size()>0) {
							zsb_saved[MainActivity.z_live].add(
									"" + zsb_primite[MainActivity.z_live].get(t));
							}
						}
					}
				}
			if (zsb_primite[MainActivity.z_id] != null) {
				for (int i = 0; i < cnt; i++) {
					View view = zsb_source_m.getChildAt(i);
					if (view instanceof FlowLayoutZsb) {
						for (int j = 0; j < ((FlowLayoutZsb) view).getChildCount(); j++) {
							View child = ((FlowLayoutZsb) view).getChildAt(j);
							if (child instanceof TextView) {
								if (child.getTag() != null) {
									if (child.getTag().equals("1")) {
										cmains++;
										selected_id.add("" + child.getId());
					}	}	}	}	}
					else if (view instanceof TextView) {
						if (view.getTag() != null) {
							if (view.getTag().equals("1")) {
								cmains++;
								selected_id.add("" + view.getId());
			}	}	}	}	}

			// Turns each selected chip id back into a row index by comparing it with the copied id
			// column.
			for(int z=0; z<selected_id.size(); z++) {
				for(int s=0; s<zsb_saved[MainActivity.z_id].size(); s++) {
					if(zsb_saved[MainActivity.z_id].get(s).equals(selected_id.get(z))) {
						zsb_saved[MainActivity.z_selected].set(s, "1");
			}	}	}
			MainActivity.zsb_local = null;
			MainActivity.zsb_local = zsb_saved;
			// Must follow the zsb_local assignment, because update_app_settings reads row 0 of
			// zsb_local.
			update_app_settings();
			zsb_live_selected();
			save_zsb_saved();

			String to_scurt = theContext.getResources().getString(R.string.setfeeds_saved)+": ";
			to_scurt += cmains + " " + theContext.getResources().getString(R.string.setfeeds_public);
			if(cm_custom > 0) {
				if(cmains > 0) {
					to_scurt += " + ";
				}
				to_scurt += cm_custom + " " + MainActivity.cat_custom;
			}
			if (cmains+cm_custom>0) {
				try {
					MainActivity.scroll = 0;
					MainActivity.scrollOffset = 0;
					MainActivity.cur_tab = 0;
					// last_pause is stored as the current time minus the refresh pause interval
					// minus ten seconds; with a time of 1000 and an interval of 300 it becomes
					// 690.
					long pastTime = System.currentTimeMillis() / 1000;
					pastTime -= MainActivity.interval_refresh_pauza;
					pastTime -= 10;

					save_pref_long_context(
							SetariFeeds.context, "last_pause", pastTime);
					save_pref_int_context(
							SetariFeeds.context, "scroll", 0);
						// context is cast to MainActivity, so the fragment must be hosted by that
						// activity for the screen switch to happen; any failure is only printed.
						dyn_anim.pauseAnimation();
				 ((MainActivity) SetariFeeds.context).super_ecrancurent(1);

				} catch (Exception e) {e.printStackTrace();}

			} else {
				((MainActivity) SetariFeeds.context).toast(
						SetariFeeds.context.getResources().getString(R.string.news_error_nosources));
		}	}	}

	/**
	 * nextInt(5) gives 0 to 4; 0 keeps splash_rotate and 1 to 4 pick the other four animations.
	 */
	private void rand_dyn_anim(LottieAnimationView dyn_anim) {
		if(dyn_anim!=null) {
			int whatAnim = R.raw.splash_rotate;
			int pick = new Random().nextInt(5);
			if (pick == 1) {
				whatAnim = R.raw.splash_pulse;
			} else if (pick == 2) {
				whatAnim = R.raw.loading_forms;
			} else if (pick == 3) {
				whatAnim = R.raw.splash_grid;
			} else if (pick == 4) {
				whatAnim = R.raw.splash_slow;
			}
			try {
				dyn_anim.setAnimation(whatAnim);
				dyn_anim.playAnimation();
			} catch (Exception ignored) {
	}	}	}

	/**
	 * The context argument is not used; the value goes into the fragment's preferences and nothing
	 * is written while those are null.
	 */
	static void save_pref_long_context(Context context, String key, long val) {
		if(preferences!=null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(key, val);
			editor.commit();
		}
	}

	private static void save_pref_int(String key, int val) {
		if(preferences!=null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(key, val);
			editor.commit();
		}
	}

	/**
	 * Applies server settings from the first entry of the option columns in zsb_local and stores
	 * each in preferences. A value that does not parse keeps the default given before parsing.
	 * zsb_local and these columns must be non-empty, or get(0) throws.
	 */
	public static void update_app_settings() {
		String stringlive = MainActivity.zsb_local[MainActivity.o_api].get(0);
		int value = 1;
		try {
			value = Integer.parseInt(stringlive);
		} catch (Exception ignored) {}
		// v_on_live comes from the o_api column, defaults to 1, and only the value 1 makes
		// live_available true.
		MainActivity.v_on_live = value;
		save_pref_int("v_on_live", MainActivity.v_on_live);
		if(MainActivity.v_on_live == 1) {
			MainActivity.live_available = true;
		} else {
			MainActivity.live_available = false;
		}

		String glink_temp = local_glink;
		// The stored value is URL-decoded as UTF-8; an empty result keeps the current glink.
		try {
			glink_temp = URLDecoder.decode(
					MainActivity.zsb_local[MainActivity.o_glink].get(0), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(!glink_temp.isEmpty()) {
			glink = glink_temp;
			save_pref_string("glink", glink_temp);
		}

		String stringinterval_ad = MainActivity.zsb_local[MainActivity.o_interval_ad].get(0);
		value = MainActivity.v_on_interval_ad;
		try {
			value = Integer.parseInt(stringinterval_ad);//ad interval
		} catch (Exception ignored) {}
		MainActivity.v_on_interval_ad = value;
		save_pref_int("v_on_interval_ad", MainActivity.v_on_interval_ad);

		String stringinterval_native = MainActivity.zsb_local[MainActivity.o_interval_native].get(0);
		value = MainActivity.v_on_interval_native;
		try {
			value = Integer.parseInt(stringinterval_native);//native ads interval
		} catch (Exception ignored) {}
		// The native interval is shifted by min_interval_native - 2 and then raised to at least
		// the minimum. With a minimum of 4, a value of 3 becomes 5 and a value of 0 becomes 2,
		// which is then raised to 4.
		value = (value + MainActivity.min_interval_native - 2);
		if(value < MainActivity.min_interval_native) {
			value = MainActivity.min_interval_native;
		}
		MainActivity.v_on_interval_native = value;
		save_pref_int("v_on_interval_native", MainActivity.v_on_interval_native);

		value = MainActivity.v_on_limita_api;
		String stringlimita_api = MainActivity.zsb_local[MainActivity.o_limita_api].get(0);
		try {
			value = Integer.parseInt(stringlimita_api);//limit api
		} catch (Exception ignored) {}
		MainActivity.v_on_limita_api = value;
		save_pref_int("v_on_limita_api", MainActivity.v_on_limita_api);
	}

	/**
	 * Gson writes the column array as a JSON array of arrays, the form that local_json_to_array
	 * reads back column by column.
	 */
	static void save_zsb_saved() {
		if(preferences!=null) {
			JsonArray array_zsbsave = array_to_json(MainActivity.zsb_local);
			final SharedPreferences.Editor editor = preferences.edit();
			editor.putString("json_zsb_saved", array_zsbsave.toString());
			editor.commit();
		}
	}

	public static JsonArray array_to_json(ArrayList<String>[] array) {
		return new GsonBuilder().create().toJsonTree(array).getAsJsonArray();
	}

	/**
	 * Stores the custom list as JSON, or clears the key when MainActivity reports it empty.
	 * Writing a null string removes the key in SharedPreferences, so the get_zsb_custom call that
	 * follows finds no JSON and leaves zsb_custom as it is.
	 */
	static void save_zsb_custom() {
		Boolean zsb_custom_save = false;
		if(!MainActivity.zsb_custom_empty()) {
			JsonArray array_zsbsave = array_to_json(MainActivity.zsb_custom);
			final SharedPreferences.Editor editor = preferences.edit();
			editor.putString("json_zsb_custom", array_zsbsave.toString());
			editor.commit();
			zsb_custom_save = true;
		}
		if(!zsb_custom_save) {
			final SharedPreferences.Editor editor = preferences.edit();
			editor.putString("json_zsb_custom", null);
			editor.commit();
			get_zsb_custom();
		}
	}

	/**
	 * Same conversion as local_json_to_array, applied to the stored custom list: inner array i
	 * becomes column i, and a missing live column is filled with "1".
	 */
	public static ArrayList<String>[] local_custom_json_to_array(JSONArray json_array) throws JSONException {
		ArrayList<String>[] zsb = new ArrayList[MainActivity.cate_coloane];
		for(int i=0; i<MainActivity.cate_coloane; i++) {
			zsb[i] = new ArrayList<>();
		}

		if(json_array!=null) {
			for (int i=0; i<json_array.length(); i++) {
				JSONArray sub_json = json_array.getJSONArray(i);
				if (sub_json != null) {
					for (int j=0; j<sub_json.length(); j++) {
						zsb[i].add(sub_json.getString(j) + "");
		}	}	}	}

		if(zsb[MainActivity.z_id] != null) {
			if(zsb[MainActivity.z_id].size()>0) {
				if(zsb[MainActivity.z_live].size()<=0) {
					zsb[MainActivity.z_live] = new ArrayList<>();
					for(int i=0; i<zsb[MainActivity.z_id].size(); i++) {
						zsb[MainActivity.z_live].add("1");
		}	}	}	}
		return zsb;
	}

	/**
	 * Loads zsb_custom from the "json_zsb_custom" preference; missing or unparsable JSON leaves
	 * the current value unchanged.
	 */
	public static void get_zsb_custom() {
		json_zsb_custom = preferences.getString("json_zsb_custom", null);
		JSONArray json = null;
		if (json_zsb_custom != null) {
			try {
				json = new JSONArray(json_zsb_custom);
			} catch (JSONException e) {
				e.printStackTrace();
		}	}
		if (json != null) {
			try {
				MainActivity.zsb_custom = local_custom_json_to_array(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}	}
	}

	/**
	 * The tag is the only record of a chip's selection: "0" is off and "1" is on. All counters and
	 * save_feeds read it, and the colours here only display it.
	 */
	public static void zsb_set_off(View view) {
		view.setTag("0");
		text_gray((TextView) view);
	}
	public static void text_gray(TextView c_text) {
		c_text.setBackgroundResource(R.drawable.border_round_gray);
		c_text.setTextColor(MainActivity.col_dkgray);
	}

	public static void zsb_set_on(View view) {
		view.setTag("1");
		text_brand((TextView) view);
	}
	public static void text_brand(TextView c_text) {
		c_text.setBackgroundResource(R.drawable.border_round_brand);
		c_text.setTextColor(MainActivity.col_white_always);
	}

	/**
	 * Short toast placed at the bottom right, using theContext.
	 */
	private static void mesaj_scurt(String mesaj) {
		Toast toast = Toast.makeText(theContext, mesaj, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.RIGHT|Gravity.BOTTOM, 0, 0);
		toast.show();
	}

	/**
	 * Top-level TextView chips are always switched off; chips inside sections are switched off
	 * only if they already have a tag, and the section headers are LinearLayouts, so they are left
	 * alone.
	 */
	private void unselect_all() {
		if(zsb_source_m != null) {
			int cnt = zsb_source_m.getChildCount();
			for (int i = 0; i < cnt; i++) {
				View view = zsb_source_m.getChildAt(i);
				if(view instanceof TextView) {
					view.setTag("0");//inactiv
					text_gray((TextView) view);
				} else if(view instanceof FlowLayoutZsb) {
					for(int j=0; j<((FlowLayoutZsb) view).getChildCount(); j++) {
						View child = ((FlowLayoutZsb) view).getChildAt(j);
						if(child instanceof TextView) {
							if(child.getTag()!=null) {
								child.setTag("0");//inactiv
								text_gray((TextView) child);
				}	}	}	}	}
		}
		update_selected();
	}

	private void select_all() {
		if(zsb_source_m != null) {
			int cnt = zsb_source_m.getChildCount();
			for (int i = 0; i < cnt; i++) {
				View view = zsb_source_m.getChildAt(i);
				if(view instanceof TextView) {
					view.setTag("1");
					text_brand((TextView) view);
				} else if(view instanceof FlowLayoutZsb) {
					for(int j=0; j<((FlowLayoutZsb) view).getChildCount(); j++) {
						View child = ((FlowLayoutZsb) view).getChildAt(j);
						if(child instanceof TextView) {
							if(child.getTag()!=null) {
								child.setTag("1");
								text_brand((TextView) child);
				}	}	}	}	}
		}
		update_selected();
	}

	/**
	 * Counts only the selected chips nested in FlowLayoutZsb sections and shows the count, then
	 * refreshes the custom counter.
	 */
	private static void update_selected() {
		if(zsb_source_m != null) {
			int cmains = 0;
			int cnt = zsb_source_m.getChildCount();
			for (int i = 0; i < cnt; i++) {
				View view = zsb_source_m.getChildAt(i);
				if(view instanceof FlowLayoutZsb) {
					for(int j=0; j<((FlowLayoutZsb) view).getChildCount(); j++) {
						View child = ((FlowLayoutZsb) view).getChildAt(j);
						if(child instanceof TextView) {
							if(child.getTag()!=null) {
								if(child.getTag().equals("1")) {
									cmains++;
				}	}	}	}	}
			}
			if(text_zsb_selected!=null) {
				text_zsb_selected.setText(""+cmains);
			}
		}
		update_selected_custom();
	}


	/**
	 * Counts the custom chips tagged "1", either directly in the container or inside a
	 * FlowLayoutZsb, and shows the total.
	 */
	private static void update_selected_custom() {
		int cm = 0;
		if(zsb_source_c != null) {
			int c = zsb_source_c.getChildCount();
			for (int i = 0; i < c; i++) {
				View view = zsb_source_c.getChildAt(i);
				if(view instanceof TextView) {
					if(view.getTag().equals("1")) {
						cm++;
					}
				} else if(view instanceof FlowLayoutZsb){
					for(int j=0; j<((FlowLayoutZsb) view).getChildCount(); j++) {
						View child = ((FlowLayoutZsb) view).getChildAt(j);
						if(child instanceof TextView) {
							if(child.getTag()!=null) {
								if(child.getTag().equals("1")) {
									cm++;
				}	}	}	}	}
			}
		}
		if(text_zsb_selected_custom!=null) {
			text_zsb_selected_custom.setText(""+cm);
		}
	}

	/**
	 * Toggles one chip; a chip without a tag counts as off, so the first click turns it on.
	 */
	public static void zsb_click(View view) {
		Object foloseste = "0";
		if(view.getTag() != null) {
			foloseste = view.getTag();
		}
		if(foloseste.equals("1")) {
			zsb_set_off(view);
		} else {
			zsb_set_on(view);
		}
		update_selected();
	}

	/**
	 * Adds one selected chip for a new custom feed and makes the custom section visible if it was
	 * hidden; id must be a decimal string that fits in an int.
	 */
	private static void add_to_custom(Context search_context, String new_custom, String id) {
		if(zsb_source_c_div.getVisibility() == View.GONE) {
			zsb_source_c_div.setVisibility(View.VISIBLE);
		}

		TextView cat_zsb = (TextView) LayoutInflater.from(search_context).inflate(R.layout.item_setfeeds_sursa, null);
		cat_zsb.setText(" #"+new_custom);
		cat_zsb.setId(Integer.parseInt(id));
		zsb_set_on(cat_zsb);
		zsb_source_c.addView(cat_zsb);

		cat_zsb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zsb_click(v);
		}});
	}

	/**
	 * The context argument is not passed on; the request always goes to MainActivity.current_api.
	 */
	private static void getzsbfeeds(Context context, String host) {
		MainActivity.eroare_internet();
		get_surse(MainActivity.current_api, host);
	}


	/**
	 * Requests the source list from the "getsource" path of the given endpoint with key, q and
	 * callback parameters, on the thread-pool executor. The code 100 given here is the state that
	 * async_after treats as a source-list result.
	 */
	public static void get_surse(String api, String host) {
		MainActivity.static_spinner_on();

		String url = api + "getsource";
		ArrayList<String[]> params = new ArrayList<>();
		params.add(new String[]{"key", "000999999999"});
		params.add(new String[]{"q", host});
		params.add(new String[]{"callback", "no"});

		boolean make_http = isHttp(api);//true for a plain http api
		if(make_http) {
			new AsyncReqHttp(
					url,
					params,
					100).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new AsyncReq(
					url,
					params,
					100).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}	}

	public static boolean isHttp(String url){
		return (url.matches("^(http)://.*$"));//zsb - the http api
	}

	/**
	 * Handles a request outcome. State 100 with a body is parsed into zsbfeeds; if the body is not
	 * a JSON array, zsbfeeds keeps its earlier value, normally null, and proper_layout falls back
	 * to local data. State 0 switches the endpoint, and a null result with state 100 changes
	 * nothing.
	 */
	public static void async_after(Integer state, String result) {
		MainActivity.static_spinner_off();
		if(state == 100) {
			if(result !=null) {
				try {
					zsbfeeds = new JSONArray(result);
					proper_layout();
				} catch (JSONException e) {
					proper_layout();
				}
			}
		} else if(state == 0) {
			schimba_api(context);
	}	}

	/**
	 * Fetches a URL with GET and 5-second connect and read timeouts and parses the body as a JSON
	 * array. An IOException also switches the endpoint through schimba_api; any failure returns
	 * null, while a body that is not a JSON array throws JSONException.
	 */
	public static JSONArray getjson(Context context, String url) throws IOException, JSONException {
		String inputLine;
		String jsonString = null;
		try{
			URL surl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection)surl.openConnection();
			connection.setRequestMethod("GET");
			connection.setReadTimeout(5000);
			connection.setConnectTimeout(5000);
			connection.setDoOutput(true);
			connection.connect();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			StringBuilder stringBuilder = new StringBuilder();
			try {
				while((inputLine = reader.readLine()) !=null) {
					stringBuilder.append(inputLine + "\n");
				}
			} finally {
				reader.close();
				connection.disconnect();
			}
			jsonString = stringBuilder.toString();

		} catch (MalformedURLException | ProtocolException e) {}
		catch (IOException e) {
			schimba_api(context);
		} catch (Exception e) {}
		JSONArray jsonArray = null;
		if(jsonString!= null) {
			jsonArray = new JSONArray(jsonString);
		}
		return jsonArray;
	}

	/**
	 * When online, flips v_on_api between 0 and 1, stores it, shows a message and fetches again,
	 * at most api_retry times per onCreateView. With api_retry 2, three failed fetches in a row
	 * cause two retries. A null context or no network changes nothing.
	 */
	public static void schimba_api(Context context){
		if(context != null) {
			if(isNetworkAvailable()) {
				if (MainActivity.v_on_api == 0) {
					MainActivity.v_on_api = 1;
					MainActivity.current_api = MainActivity.api_west;
				} else {
					MainActivity.v_on_api = 0;
					MainActivity.current_api = MainActivity.api_east;
				}
				save_pref_int_context(context,"v_on_api",MainActivity.v_on_api);
				mesaj_scurt(context.getResources().getString(R.string.changed_api));
				if (api_retried < api_retry) {
					getzsbfeeds(theContext, MainActivity.zsb_host);
					api_retried++;
	}	}	}	}

	static void save_pref_int_context(Context context, String key, int val) {
		if(preferences!=null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(key, val);
			editor.commit();
		}
	}

	/**
	 * Reports true when there is no context to check, so a missing context does not stop an
	 * endpoint switch.
	 */
	private static boolean isNetworkAvailable() {
		boolean ok = true;
		if(context!=null) {
			ConnectivityManager connectivityManager = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if(networkInfo==null || !networkInfo.isConnected()) {
				ok = false;
		}	}
		return ok;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}

	/**
	 * Reads the display metrics and derives the shared sizes from MainActivity.app_text: about a
	 * half and a quarter of it, three halves for the h size, and s and t sizes one and four below
	 * h. Any exception, such as a missing activity, leaves the earlier values.
	 */
	private void actual_text_sizes()  {
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			MainActivity.density = metrics.density;
			MainActivity.scdi = metrics.scaledDensity;
			MainActivity.sw = metrics.widthPixels;
			MainActivity.sh = metrics.heightPixels;
			MainActivity.app_text_d = Math.round(MainActivity.app_text / 2);
			MainActivity.app_text_p = Math.round(MainActivity.app_text / 4);
			MainActivity.h_font_size = Math.round(MainActivity.app_text * 3 / 2);
			MainActivity.s_font_size = MainActivity.h_font_size - 1;
			MainActivity.t_font_size = MainActivity.h_font_size - 4;

			// Image width is v_im_size percent of the screen width; with a width of 1080 and a
			// v_im_size of 30 it is 324 px.
			MainActivity.px_im_size_w = Math.round(MainActivity.sw * MainActivity.v_im_size / 100);
			get_px_im_size_h();

			MainActivity.w_font = Math.round(MainActivity.app_text * 110 / MainActivity.normal_text);
			MainActivity.ic_size = Math.round(sp_to_px(MainActivity.app_text) * 2);

		} catch (Exception ignored) {}
	}

	/**
	 * Height is two thirds of the image width in integer steps: 324 becomes 648, then 216.
	 */
	public void get_px_im_size_h() {
		int h = MainActivity.px_im_size_w;

		h *= 2;
		h /= 3;
		MainActivity.px_im_size_h = Math.round(h);
	}
	/**
	 * Rounds sp times the scaled density plus 0.5, so 16 sp at 2.0 gives 32.5, which rounds to 33;
	 * zero or negative input gives 0.
	 */
	public static int sp_to_px(float sp) {
		int px = 0;
		if(sp>0) {
			px = Math.round(sp * MainActivity.scdi + 0.5f);
		}
		return px;
	}

}

/*
 * Builds a nearby-search screen from the address, latitude and longitude passed in the launching
 * intent, and shows the address at the top. Each of the following gets its own listener object:
 * the five top tabs, the search box, the search button, and every tile in thirteen category
 * groups. Every listener is built from this activity, so it can read the package-private latitude
 * and longitude that initViews parses. initViews must run first, because it calls setContentView
 * and every later findViewById searches that layout.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds no click logic of its own; what a tile does is decided entirely by the listener class
 * bound to its id below.
 */
public class LbsActivity extends BaseActivity  {
	Context context16 = this;
	/**
	 * Both start as null and are parsed from intent extras in initViews before any listener is
	 * attached.
	 */
	Double latitude = null;
	Double longitude = null;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// Must stay first after super. It sets the content view, without which every findViewById
		// below returns null, and it fills latitude and longitude.
		initViews();
		
		// The five top tabs, each bound to a different listener class.
		findViewById(R.id. tab4_canying).setOnClickListener(new LbsFoodClickListener(this));
		findViewById(R.id. tab4_hotel).setOnClickListener(new HotelSearchListener(this));
		findViewById(R.id. tab4_bus).setOnClickListener(new TrafficViolationPageOpenListener(this));
		findViewById(R.id. tab4_atm).setOnClickListener(new AtmClickListener(this));
		findViewById(R.id. tab4_more).setOnClickListener(new JobSearchClickListener(this));
		((EditText) findViewById(R.id.edittext_search)).addTextChangedListener(new SearchTextWatcher(this));
		// The search field's TextWatcher and the search button's listener are separate objects,
		// both built from this activity.
		findViewById(R.id. btn_search).setOnClickListener(new SearchButtonListener(this));
		// Each binder works on its own set of ids, so their order does not matter. If the layout
		// lacks any id bound here, findViewById returns null and setOnClickListener throws, so the
		// layout and these binders must stay in step.
		bindTransportClicks();
		bindDrivingClicks();
		bindFoodClicks();
		bindEntertainmentClicks();
		bindBankClicks();
		bindHotelClicks();
		bindShoppingClicks();
		bindMedicalClicks();
		bindTourClicks();
		bindEducationClicks();
		bindPaymentClicks();
		bindGovernmentClicks();
		bindMicroLivingClicks();
	}

	private void initViews() {
		// setContentView is called here rather than in onCreate, so this method must run before
		// any view lookup.
		setContentView(R.layout.activity_lbs);
		setTitleText("周边搜索");
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		((TextView) findViewById(R.id. my_location)).setText(getIntent().getStringExtra("lbs_address"));
		// Double.parseDouble throws if an extra is missing (null) or not numeric. Callers must
		// pass both latitude and longitude as numeric strings such as "12.5", or the screen fails
		// while it is being created.
		latitude=Double.parseDouble(getIntent().getStringExtra("latitude"));
		longitude=Double.parseDouble(getIntent().getStringExtra("longitude"));
		setTitleMenuVisible(true);
	}

	/**
	 * Tiles 1 to 5 get numbered search listeners, and tile 6 gets SubwayPageOpenListener instead.
	 */
	private void bindTransportClicks() {
		findViewById(R.id. public_transportation_1).setOnClickListener(new PublicTransportSearch1Listener(this));
		findViewById(R.id. public_transportation_2).setOnClickListener(new PublicTransportSearch2Listener(this));
		findViewById(R.id. public_transportation_3).setOnClickListener(new PublicTransportSearch3Listener(this));
		findViewById(R.id. public_transportation_4).setOnClickListener(new PublicTransportSearch4Listener(this));
		findViewById(R.id. public_transportation_5).setOnClickListener(new PublicTransportSearch5Listener(this));
		findViewById(R.id. public_transportation_6).setOnClickListener(new SubwayPageOpenListener(this));
	}

	/**
	 * Eleven driving tiles, each with its own listener class whose number matches the tile id.
	 */
	private void bindDrivingClicks() {
		findViewById(R.id. driving_1).setOnClickListener(new DrivingSearch1Listener(this));
		findViewById(R.id. driving_2).setOnClickListener(new DrivingSearch2Listener(this));
		findViewById(R.id. driving_3).setOnClickListener(new DrivingSearch3Listener(this));
		findViewById(R.id. driving_4).setOnClickListener(new DrivingSearch4Listener(this));
		findViewById(R.id. driving_5).setOnClickListener(new DrivingSearch5Listener(this));
		findViewById(R.id. driving_6).setOnClickListener(new DrivingSearch6Listener(this));
		findViewById(R.id. driving_7).setOnClickListener(new DrivingSearch7Listener(this));
		findViewById(R.id. driving_8).setOnClickListener(new DrivingSearch8Listener(this));
		findViewById(R.id. driving_9).setOnClickListener(new DrivingSearch9Listener(this));
		findViewById(R.id. driving_10).setOnClickListener(new DrivingSearch10Listener(this));
		findViewById(R.id. driving_11).setOnClickListener(new DrivingSearch11Listener(this));
	}
	/**
	 * Seven food tiles, following the same one-class-per-tile pattern.
	 */
	private void bindFoodClicks() {
		findViewById(R.id. food_1).setOnClickListener(new FoodSearch1Listener(this));
		findViewById(R.id. food_2).setOnClickListener(new FoodSearch2Listener(this));
		findViewById(R.id. food_3).setOnClickListener(new FoodSearch3Listener(this));
		findViewById(R.id. food_4).setOnClickListener(new FoodSearch4Listener(this));
		findViewById(R.id. food_5).setOnClickListener(new FoodSearch5Listener(this));
		findViewById(R.id. food_6).setOnClickListener(new FoodSearch6Listener(this));
		findViewById(R.id. food_7).setOnClickListener(new FoodSearch7Listener(this));
	}
	
	/**
	 * Six entertainment tiles, each with its own listener class named by position.
	 */
	private void bindEntertainmentClicks() {
		findViewById(R.id.entertainment_1).setOnClickListener(new EntertainmentFirstClickListener(this));
		findViewById(R.id.entertainment_2).setOnClickListener(new EntertainmentSecondClickListener(this));
		findViewById(R.id.entertainment_3).setOnClickListener(new EntertainmentThirdClickListener(this));
		findViewById(R.id.entertainment_4).setOnClickListener(new EntertainmentFourthClickListener(this));
		findViewById(R.id.entertainment_5).setOnClickListener(new EntertainmentFifthClickListener(this));
		findViewById(R.id.entertainment_6).setOnClickListener(new EntertainmentSixthClickListener(this));
	}

	/**
	 * Tiles 1 to 8 use bank listeners named by position, and tile 9 is bound to
	 * MortgageCalculatorClickListener.
	 */
	private void bindBankClicks() {
		findViewById(R.id.bank_1).setOnClickListener(new BankFirstClickListener(this));
		findViewById(R.id.bank_2).setOnClickListener(new BankSecondClickListener(this));
		findViewById(R.id.bank_3).setOnClickListener(new BankThirdClickListener(this));
		findViewById(R.id.bank_4).setOnClickListener(new BankFourthClickListener(this));
		findViewById(R.id.bank_5).setOnClickListener(new BankFifthClickListener(this));
		findViewById(R.id.bank_6).setOnClickListener(new BankSixthClickListener(this));
		findViewById(R.id.bank_7).setOnClickListener(new BankSeventhClickListener(this));
		findViewById(R.id.bank_8).setOnClickListener(new BankEighthClickListener(this));
		findViewById(R.id.bank_9).setOnClickListener(new MortgageCalculatorClickListener(this));	
	}
	
	/**
	 * Six hotel tiles; these are separate from the hotel tab listener bound in onCreate.
	 */
	private void bindHotelClicks() {
		findViewById(R.id.hotel_1).setOnClickListener(new HotelFirstClickListener(this));
		findViewById(R.id.hotel_2).setOnClickListener(new HotelSecondClickListener(this));
		findViewById(R.id.hotel_3).setOnClickListener(new HotelThirdClickListener(this));
		findViewById(R.id.hotel_4).setOnClickListener(new HotelFourthClickListener(this));
		findViewById(R.id.hotel_5).setOnClickListener(new HotelFifthClickListener(this));
		findViewById(R.id.hotel_6).setOnClickListener(new HotelSixthClickListener(this));
	}

	/**
	 * Tile 1 uses ShoppingClickListener, while tiles 2 and 3 use entry-numbered classes.
	 */
	private void bindShoppingClicks() {
		findViewById(R.id.shopping_1).setOnClickListener(new ShoppingClickListener(this));
		findViewById(R.id.shopping_2).setOnClickListener(new ShoppingEntry2Listener(this));
		findViewById(R.id.shopping_3).setOnClickListener(new ShoppingEntry3Listener(this));	
	}

	/**
	 * Three medical care tiles, each with its own numbered listener.
	 */
	private void bindMedicalClicks() {
		findViewById(R.id.medical_care_1).setOnClickListener(new MedicalCareEntry1Listener(this));
		findViewById(R.id.medical_care_2).setOnClickListener(new MedicalCareEntry2Listener(this));
		findViewById(R.id.medical_care_3).setOnClickListener(new MedicalCareEntry3Listener(this));
	}

	/**
	 * Four tour tiles, each with its own numbered listener.
	 */
	private void bindTourClicks() {
		findViewById(R.id.tour_1).setOnClickListener(new TourEntry1Listener(this));
		findViewById(R.id.tour_2).setOnClickListener(new TourEntry2Listener(this));
		findViewById(R.id.tour_3).setOnClickListener(new TourEntry3Listener(this));
		findViewById(R.id.tour_4).setOnClickListener(new TourEntry4Listener(this));

	}

	/**
	 * Three education and employment tiles, each with its own numbered listener.
	 */
	private void bindEducationClicks() {
		findViewById(R.id.education_for_employment_1).setOnClickListener(new EducationForEmploymentEntry1Listener(this));
		findViewById(R.id.education_for_employment_2).setOnClickListener(new EducationForEmploymentEntry2Listener(this));
		findViewById(R.id.education_for_employment_3).setOnClickListener(new EducationForEmploymentEntry3Listener(this));
	}

	/**
	 * Three payment hall tiles, each with its own numbered listener.
	 */
	private void bindPaymentClicks() {
		findViewById(R.id.payment_hall_1).setOnClickListener(new PaymentHallEntry1Listener(this));
		findViewById(R.id.payment_hall_2).setOnClickListener(new PaymentHallEntry2Listener(this));
		findViewById(R.id.payment_hall_3).setOnClickListener(new PaymentHallEntry3Listener(this));
	}

	/**
	 * Three government office tiles, each with its own numbered listener.
	 */
	private void bindGovernmentClicks() {
		findViewById(R.id.government_office_1).setOnClickListener(new GovernmentOfficeEntry1Listener(this));
		findViewById(R.id.government_office_2).setOnClickListener(new GovernmentOfficeEntry2Listener(this));
		findViewById(R.id.government_office_3).setOnClickListener(new GovernmentOfficeEntry3Listener(this));
	}

	/**
	 * Eight micro-living tiles, numbered 1 to 8 to match their ids.
	 */
	private void bindMicroLivingClicks() {
		findViewById(R.id.micro_living_1).setOnClickListener(new MicroLivingEntry1Listener(this));
		// Only the first micro-living tile uses an Entry-named listener. Tiles 2 to 8 use
		// MicroLivingEntry2Listener to MicroLivingEntry8Listener.
		findViewById(R.id.micro_living_2).setOnClickListener(new MicroLivingEntry2Listener(this));
		findViewById(R.id.micro_living_3).setOnClickListener(new MicroLivingEntry3Listener(this));
		findViewById(R.id.micro_living_4).setOnClickListener(new MicroLivingEntry4Listener(this));
		findViewById(R.id.micro_living_5).setOnClickListener(new MicroLivingEntry5Listener(this));
		findViewById(R.id.micro_living_6).setOnClickListener(new MicroLivingEntry6Listener(this));
		findViewById(R.id.micro_living_7).setOnClickListener(new MicroLivingEntry7Listener(this));
		findViewById(R.id.micro_living_8).setOnClickListener(new MicroLivingEntry8Listener(this));
	}
}

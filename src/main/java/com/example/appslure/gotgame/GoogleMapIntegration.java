/*
 * Shows games on a Google Map under a swipeable strip of game cards. Every value comes from the
 * parallel static arrays in CreateGameRecord, which must be filled and index-aligned before this
 * activity starts. onCreate checks Play Services, sets up the pager (MyPagerAdapter builds the
 * cards, BigImage scales them during a swipe) and then asks the LocationManager for a fix. Each
 * fix runs onLocationChanged, which marks every game on the map; each page selection runs the
 * anonymous listener, which gives the selected game its sport icon and moves the camera there. No
 * code here removes a marker, so markers pile up over repeated calls.
 */
package com.example.appslure.gotgame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.CreateGameRecord;
import com.example.appslure.gotgame.web_service.MarkerClickRecord;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Acts as the location listener for its own updates. It also implements the pager callbacks, but
 * onCreate gives the ViewPager an anonymous listener instead, so the empty callbacks at the end
 * are not called by that pager.
 */
public class GoogleMapIntegration extends
		FragmentActivity implements LocationListener,
		ViewPager.OnPageChangeListener {
	/**
	 * Smallest scale BigImage gives a page, for off-centre pages and for pages well into a swipe.
	 */
	private static final float MIN_SCALE = 0.85f;
	private static final float MIN_ALPHA = 0.5f;
	GoogleMap googleMap;
	Marker marker;
	String name;
	/**
	 * Rebuilt on each onLocationChanged call, in CreateGameRecord order, from the parsed
	 * coordinates of every game.
	 */
	ArrayList<LatLng> locations;
	ProgressDialog pd;
	MarkerClickRecord markerClickRecord;
	/**
	 * Recreated on each page selection and filled only when a sport marker is drawn.
	 */
	ArrayList<LatLng> markerLocation;
	private float scale = 0.9f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the check fails, the helper has already shown the Play Services error dialog, and
		// the activity closes before any view or map is touched.
		if (!isGooglePlayServicesAvailable()) {
			finish();
			return;
		}
		name = Configuration.getSharedPrefrenceValue(getApplicationContext(),
				Constant.userName);
		pd = new ProgressDialog(GoogleMapIntegration.this);
		setContentView(R.layout.google_map_integration);
		markerClickRecord = new MarkerClickRecord();

		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		// Passing true draws the pages in reverse order, last to first, so pages further in the
		// list are drawn first.
		viewPager.setPageTransformer(true, new BigImage());
		// setOnPageChangeListener keeps a single listener, so the anonymous listener set a few
		// lines below replaces this one.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());
		viewPager.setAdapter(new MyPagerAdapter(getApplicationContext()));
		viewPager.setPageMargin(45);
		// With clipping off, the neighbouring scaled cards can draw outside their own bounds and
		// stay visible beside the current card.
		viewPager.setClipChildren(false);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Walks every game index j. The selected game gets its sport marker. Later games whose
			// longitude string equals the selected one get the same sport icon, but at the
			// selected game's coordinates. Every other game gets a default marker at its own
			// position. Example: three games, position 1 is football at longitude "77.1". j=0
			// draws a default marker at game 0. j=1 draws the football marker at game 1 and moves
			// the camera there. j=2 draws the football icon again at game 1 only if longitude[2]
			// is "77.1"; otherwise it draws a default marker at game 2.
			@Override
			public void onPageSelected(final int position) {
				// The copy is sized by longitude.length, while the loops below run to
				// latitude.length. Equal lengths are required, or the copy throws and is caught at
				// the bottom.
				String longitudeCopy[] = new String[CreateGameRecord.longitude.length];
				String crickLong = "";
				String badmintonLong = "";
				String tenniseLong = "";
				String footballLong = "";
				String basketLong = "";
				LatLng latlng;
				// Reset on every selection, so it holds only the entries from the most recent
				// page.
				markerLocation = new ArrayList<LatLng>();
				try {
					for (int j = 0; j < CreateGameRecord.latitude.length; j++) {
						// Runs again for each j and copies the whole longitude array each time.
						for (int k = 0; k < CreateGameRecord.latitude.length; k++) {
							longitudeCopy[k] = CreateGameRecord.longitude[k];

						}
						System.out.println("gettinh lat long--ttttt----->"
								+ CreateGameRecord.latitude[position]
								+ "long--->"
								+ CreateGameRecord.longitude[position]
								+ "number of posotion--" + position);

						// The four sport longitude strings start empty and are only set inside
						// this branch. So for j below position, the branches after this one match
						// only when longitude[j] is itself an empty string.
						if (j == position) {
							if (CreateGameRecord.gameName[position]
									.equals("cricket")) {
								// Keeps the selected game's longitude so later indices with the
								// same longitude string match the cricket check below. Each of the
								// other sports sets its own variable the same way.
								crickLong = CreateGameRecord.longitude[position];

								System.out.println("Inside swap   the cricket"
										+ CreateGameRecord.latitude[position]
										+ "longi"
										+ CreateGameRecord.longitude[position]);
								markerLocation.add(new LatLng(Double
										.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position])));
								latlng = new LatLng(
										Double.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position]));
								googleMap
										.addMarker(new MarkerOptions()
												.position(latlng)
												.icon(BitmapDescriptorFactory
														.fromResource(R.drawable.crick_marker)));
								// moveCamera jumps straight to the point without animating, so the
								// map centres on the selected game at once.
								googleMap.moveCamera(CameraUpdateFactory
										.newLatLng(latlng));

							} else if (CreateGameRecord.gameName[position]
									.equals("football")) {
								footballLong = CreateGameRecord.longitude[position];

								markerLocation.add(new LatLng(Double
										.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position])));
								latlng = new LatLng(
										Double.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position]));
								googleMap
										.addMarker(new MarkerOptions()
												.position(latlng)
												.icon(BitmapDescriptorFactory
														.fromResource(R.drawable.bootball_marker)));
								googleMap.moveCamera(CameraUpdateFactory
										.newLatLng(latlng));

							} else if (CreateGameRecord.gameName[position]
									.equals("basketball")) {
								basketLong = CreateGameRecord.longitude[position];

								markerLocation.add(new LatLng(Double
										.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position])));
								latlng = new LatLng(
										Double.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position]));
								googleMap
										.addMarker(new MarkerOptions()
												.position(latlng)
												.icon(BitmapDescriptorFactory
														.fromResource(R.drawable.basket_marker)));
								googleMap.moveCamera(CameraUpdateFactory
										.newLatLng(latlng));
							} else if (CreateGameRecord.gameName[position]
									.equals("badminton")) {
								badmintonLong = CreateGameRecord.longitude[position];

								markerLocation.add(new LatLng(Double
										.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position])));
								latlng = new LatLng(
										Double.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position]));
								googleMap
										.addMarker(new MarkerOptions()
												.position(latlng)
												.icon(BitmapDescriptorFactory
														.fromResource(R.drawable.badminton_marker)));
								googleMap.moveCamera(CameraUpdateFactory
										.newLatLng(latlng));
							} else if (CreateGameRecord.gameName[position]
									.equals("tennis")) {
								tenniseLong = CreateGameRecord.longitude[position];

								markerLocation.add(new LatLng(Double
										.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position])));
								latlng = new LatLng(
										Double.valueOf(CreateGameRecord.latitude[position]),
										Double.valueOf(CreateGameRecord.longitude[position]));
								googleMap
										.addMarker(new MarkerOptions()
												.position(latlng)
												.icon(BitmapDescriptorFactory
														.fromResource(R.drawable.tennise_marker)));
								googleMap.moveCamera(CameraUpdateFactory
										.newLatLng(latlng));
							}
						} else if (crickLong
								.equalsIgnoreCase(CreateGameRecord.longitude[j])) {
							// The string checks run in a fixed order (cricket, tennis, football,
							// basketball, badminton). Only the selected game's sport variable is
							// non-empty, so its branch is the one that can match a real longitude.
							System.out
									.println("getting inside the equal condition");
							markerLocation.add(new LatLng(Double
									.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position])));
							latlng = new LatLng(
									Double.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position]));
							googleMap
									.addMarker(new MarkerOptions()
											.position(latlng)
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.crick_marker)));
							googleMap.moveCamera(CameraUpdateFactory
									.newLatLng(latlng));

						} else if (tenniseLong
								.equalsIgnoreCase(CreateGameRecord.longitude[j])) {
							// Same as the cricket case, but with the tennis icon. The position
							// still comes from the selected game, not from j.
							System.out
									.println("getting inside the equal condition");

							markerLocation.add(new LatLng(Double
									.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position])));
							latlng = new LatLng(
									Double.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position]));
							googleMap
									.addMarker(new MarkerOptions()
											.position(latlng)
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.tennise_marker)));

							googleMap.moveCamera(CameraUpdateFactory
									.newLatLng(latlng));

						} else if (footballLong
								.equalsIgnoreCase(CreateGameRecord.longitude[j])) {

							markerLocation.add(new LatLng(Double
									.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position])));
							latlng = new LatLng(
									Double.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position]));
							googleMap
									.addMarker(new MarkerOptions()
											.position(latlng)
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.bootball_marker)));
							googleMap.moveCamera(CameraUpdateFactory
									.newLatLng(latlng));
						} else if (basketLong
								.equalsIgnoreCase(CreateGameRecord.longitude[j])) {

							markerLocation.add(new LatLng(Double
									.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position])));
							latlng = new LatLng(
									Double.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position]));
							googleMap
									.addMarker(new MarkerOptions()
											.position(latlng)
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.basket_marker)));
							googleMap.moveCamera(CameraUpdateFactory
									.newLatLng(latlng));
						} else if (badmintonLong
								.equalsIgnoreCase(CreateGameRecord.longitude[j])) {

							markerLocation.add(new LatLng(Double
									.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position])));
							latlng = new LatLng(
									Double.valueOf(CreateGameRecord.latitude[position]),
									Double.valueOf(CreateGameRecord.longitude[position]));
							googleMap
									.addMarker(new MarkerOptions()
											.position(latlng)
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.badminton_marker)));
							googleMap.moveCamera(CameraUpdateFactory
									.newLatLng(latlng));
						} else {
							// Only this branch uses j's own coordinates. It adds no entry to
							// markerLocation and does not move the camera.
							latlng = new LatLng(
									Double.valueOf(CreateGameRecord.latitude[j]),
									Double.valueOf(CreateGameRecord.longitude[j]));
							googleMap
									.addMarker(new MarkerOptions()
											.position(latlng)
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.defauld_marker)));

						}
					}

				} catch (ArrayIndexOutOfBoundsException AIOE) {
					// An index past any array's end, a null array or name, or a coordinate string
					// that Double.valueOf cannot parse (caught by the last clause) stops the loop.
					// Markers already added for earlier indices stay on the map.
					AIOE.printStackTrace();
				} catch (NullPointerException NPE) {
					NPE.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.googleMap);
		// The pager listener and onLocationChanged both draw on this map, so it must be set before
		// either can run. onLocationChanged is called a few lines below.
		googleMap = supportMapFragment.getMap();
		// Shows the device's own position dot and locate button. The game markers below are
		// independent of it.
		googleMap.setMyLocationEnabled(true);
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		// With enabledOnly set to true, only a currently enabled provider is returned. The result
		// is null if none is enabled, and then no location is asked for.
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider == null) {
			return;
		}
		// A cached fix lets the markers appear at once instead of waiting for the first update.
		Location location = locationManager.getLastKnownLocation(provider);

		if (location != null) {
			onLocationChanged(location);
		}
		// Updates arrive no more often than every 20000 ms, and only after a move of at least 200
		// metres. Each update redraws all markers through onLocationChanged.
		locationManager.requestLocationUpdates(provider, 20000, 200, this);
	}

	@Override
	protected void onDestroy() {
		// Stops updates to this activity so the LocationManager no longer calls it after
		// destruction. This also runs when onCreate finished early without registering.
		super.onDestroy();
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
	}

	/**
	 * The marker positions come only from CreateGameRecord, not from the fix passed in. Each call
	 * adds a full set of default markers plus one sport marker for the game at index 0, then zooms
	 * to 15.
	 */
	@Override
	public void onLocationChanged(Location location) {
		double lat = location.getLatitude();
		double lng = location.getLongitude();
		// The latitude array sets the count, so the longitude array must be at least this long, or
		// the loop throws.
		int count = CreateGameRecord.latitude.length;
		System.out.println("tttttttototototototto--->" + count);
		locations = new ArrayList<LatLng>();
		LatLng latlng;
		int remaining = 0;

		for (int j = 0; j < count; j++) {
			locations.add(new LatLng(Double
					.valueOf(CreateGameRecord.latitude[j]), Double
					.valueOf(CreateGameRecord.longitude[j])));

			// Once the loop ends, this equals count. The next loop counts it down to zero.
			remaining = locations.size();

		}
		for (LatLng gameLocation : locations) {
			// Decremented before the check, so it reaches 0 on the last element. Example: count 3
			// gives 2, 1, 0, so only the third pass draws the sport marker, at index 0. With count
			// 0 neither loop runs.
			remaining--;
			System.out.println("getting location--locati->" + gameLocation);
			marker = googleMap.addMarker(new MarkerOptions().position(gameLocation)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.defauld_marker)));
			// Each call starts a new animation that interrupts the one before. Only the final
			// zoomTo(15) below reliably finishes.
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gameLocation,
					25));

			// on the last location, draw the sport marker of the first game
			if (remaining == 0) {

				System.out.println("adding the first marker->" + gameLocation);

				// If gameName[0] is none of the five listed sports, no sport marker is added, and
				// the camera is left to the animations.
				if (CreateGameRecord.gameName[remaining].equals("cricket")) {
					latlng = new LatLng(
							Double.valueOf(CreateGameRecord.latitude[remaining]),
							Double.valueOf(CreateGameRecord.longitude[remaining]));
					googleMap.addMarker(new MarkerOptions().position(latlng)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.crick_marker)));
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
				} else if (CreateGameRecord.gameName[remaining]
						.equals("football")) {
					latlng = new LatLng(
							Double.valueOf(CreateGameRecord.latitude[remaining]),
							Double.valueOf(CreateGameRecord.longitude[remaining]));

					googleMap.addMarker(new MarkerOptions()
							.position(latlng)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.bootball_marker)));
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
				} else if (CreateGameRecord.gameName[remaining]
						.equals("basketball")) {
					latlng = new LatLng(
							Double.valueOf(CreateGameRecord.latitude[remaining]),
							Double.valueOf(CreateGameRecord.longitude[remaining]));

					googleMap.addMarker(new MarkerOptions().position(latlng)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.basket_marker)));
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
				} else if (CreateGameRecord.gameName[remaining]
						.equals("badminton")) {
					latlng = new LatLng(
							Double.valueOf(CreateGameRecord.latitude[remaining]),
							Double.valueOf(CreateGameRecord.longitude[remaining]));

					googleMap
							.addMarker(new MarkerOptions()
									.position(latlng)
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.badminton_marker)));
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
				} else if (CreateGameRecord.gameName[remaining]
						.equals("tennis")) {
					latlng = new LatLng(
							Double.valueOf(CreateGameRecord.latitude[remaining]),
							Double.valueOf(CreateGameRecord.longitude[remaining]));

					googleMap
							.addMarker(new MarkerOptions()
									.position(latlng)
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.tennise_marker)));
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
				}
			}
		}
		// Returning false keeps the map's default marker click behaviour instead of consuming the
		// click.
		googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker arg0) {
				return false;
			}
		});
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int arg1, Bundle arg2) {

	}

	/**
	 * Asks GooglePlayServicesUtil for a status code. Any code other than SUCCESS shows the
	 * library's error dialog, with request code 0, before returning false.
	 */
	private boolean isGooglePlayServicesAvailable() {
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (status == ConnectionResult.SUCCESS) {
			return true;
		} else {
			GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
			return false;
		}
	}

	/**
	 * Builds one card per game from the CreateGameRecord arrays at the same index. Every array it
	 * reads must have at least name.length entries, or instantiateItem throws.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		Context context;
		LayoutInflater inflater;
		int imgArray[] = { R.drawable.crickimg, R.drawable.fimage,
				R.drawable.basketimg, R.drawable.tennisimg,
				R.drawable.badmintonimg };

		MyPagerAdapter(Context contex) {
			this.context = contex;
		}

		/**
		 * instantiateItem returns the inflated view itself as the page key, so identity comparison
		 * is enough.
		 */
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		/**
		 * The page count comes from name.length. A null name array gives 0 pages instead of
		 * crashing the pager.
		 */
		public int getCount() {
			int pageCount = 0;
			try {
				pageCount = CreateGameRecord.name.length;
			} catch (NullPointerException NPE) {
				NPE.printStackTrace();
			}
			return pageCount;
		}

		/**
		 * Inflates show_game without attaching, fills the text fields, picks sport-specific
		 * backgrounds, then adds the view to the pager itself, which PagerAdapter requires.
		 */
		public Object instantiateItem(ViewGroup container, final int position) {
			// A final copy of the page index for the click listener, so each card opens the game
			// it was built for.
			final int itemPosition = position;
			TextView timeText;
			TextView dateText;
			TextView distanceKM;
			TextView minMaxKicks;
			TextView gameName;
			TextView maxPlayers;
			ImageView gamePic;
			ImageView datePic;
			RelativeLayout header;
			ImageView watchImg;
			ImageView locationImg;

			final ViewPager viewPager = (ViewPager) container;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.show_game, container, false);

			header = (RelativeLayout) view.findViewById(R.id.header);
			watchImg = (ImageView) view.findViewById(R.id.map_watchImg);
			locationImg = (ImageView) view.findViewById(R.id.map_locationImg);
			gamePic = (ImageView) view.findViewById(R.id.gamePic);
			datePic = (ImageView) view.findViewById(R.id.map_datePic);
			dateText = (TextView) view.findViewById(R.id.map_date);
			minMaxKicks = (TextView) view.findViewById(R.id.minMaxKicks);
			gameName = (TextView) view.findViewById(R.id.gameName);
			timeText = (TextView) view.findViewById(R.id.map_time);
			distanceKM = (TextView) view.findViewById(R.id.map_distance);
			maxPlayers = (TextView) view.findViewById(R.id.sportback);

			timeText.setText(CreateGameRecord.gameTime[position]);
			dateText.setText(CreateGameRecord.gameDate[position]);
			distanceKM.setText(CreateGameRecord.distance[position]);
			minMaxKicks.setText(" Max "
					+ CreateGameRecord.gameKicks[position]);
			maxPlayers.setText(CreateGameRecord.spotsLeft[position]
					+ " spots left");
			// A gameName outside the five sports keeps the layout's default backgrounds but still
			// fills the text fields.
			if (CreateGameRecord.gameName[position].equals("football")) {
				header.setBackgroundResource(R.drawable.footballbackbgcolor);
				maxPlayers
						.setBackgroundResource(R.drawable.football_bglist);
				watchImg.setBackgroundResource(R.drawable.football_watch);
				locationImg
						.setBackgroundResource(R.drawable.football_location);
				gamePic.setBackgroundResource(R.drawable.football_list);
				datePic.setBackgroundResource(R.drawable.footballdatepic);
			} else if (CreateGameRecord.gameName[position].equals("tennis")) {
				header.setBackgroundResource(R.drawable.tennisebackbgcolor);
				maxPlayers.setBackgroundResource(R.drawable.tennise_bglist);
				watchImg.setBackgroundResource(R.drawable.tennise_watch);
				locationImg.setBackgroundResource(R.drawable.tennise_location);
				gamePic.setBackgroundResource(R.drawable.tennise_list);
				datePic.setBackgroundResource(R.drawable.football_location);
				// This second call replaces the background set on the line above, so datePic ends
				// with the tennis date image.
				datePic.setBackgroundResource(R.drawable.tennisedatepic);
			} else if (CreateGameRecord.gameName[position].equals("cricket")) {
				header.setBackgroundResource(R.drawable.crickbackbgcolor);
				maxPlayers.setBackgroundResource(R.drawable.cricket_bglist);
				watchImg.setBackgroundResource(R.drawable.cricket_watch);
				locationImg.setBackgroundResource(R.drawable.cricket_location);
				gamePic.setBackgroundResource(R.drawable.cricket_list);
				datePic.setBackgroundResource(R.drawable.crickdatepic);
			} else if (CreateGameRecord.gameName[position]
					.equals("basketball")) {
				header.setBackgroundResource(R.drawable.basketballbackbgcolor);
				maxPlayers.setBackgroundResource(R.drawable.basketball_bglist);
				watchImg.setBackgroundResource(R.drawable.basket_watch);
				locationImg.setBackgroundResource(R.drawable.basketball_location);
				gamePic.setBackgroundResource(R.drawable.basketball_list);
				datePic.setBackgroundResource(R.drawable.basketdatepic);
			} else if (CreateGameRecord.gameName[position]
					.equals("badminton")) {
				header.setBackgroundResource(R.drawable.badmintonbgcolor);
				maxPlayers
						.setBackgroundResource(R.drawable.badminton_bglist);
				watchImg.setBackgroundResource(R.drawable.badminton_watch);
				locationImg
						.setBackgroundResource(R.drawable.badminton_location);
				gamePic.setBackgroundResource(R.drawable.badminton_list);
				datePic.setBackgroundResource(R.drawable.badmintondatepic);
			}

			((ViewPager) container).addView(view);
			header.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							ListViewClickRecord.class);
					// The card passes the game id and skill level, and sends spotsLeft under the
					// key "maxKickPosition", to ListViewClickRecord.
					intent.putExtra("gameId",
							CreateGameRecord.gameId[itemPosition]);
					intent.putExtra("skillLevel",
							CreateGameRecord.skillLevel[itemPosition]);
					intent.putExtra("maxKickPosition",
							CreateGameRecord.spotsLeft[itemPosition]);

					startActivity(intent);

				}
			});
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes exactly the view that instantiateItem added and returned for this page.
			container.removeView((View) object);
		}

		/**
		 * Each page is one and a half times the pager's width.
		 */
		@Override
		public float getPageWidth(int position) {
			return 1.5f;
		}

	}

	/**
	 * Scales the card being swiped with its neighbours and shifts it back toward the centre. Page
	 * positions outside [-1,1] get only MIN_SCALE.
	 */
	private class BigImage implements ViewPager.PageTransformer {

		@Override
		public void transformPage(View page, float position) {
			int pageWidth = page.getWidth();
			int pageHeight = page.getHeight();
			if (position < -1) { // [-Infinity,-1)
				page.setScaleX(MIN_SCALE);
				page.setScaleY(MIN_SCALE);
			} else if (position <= 1) { // [-1,1]

				// Scale drops linearly with distance from the centre but never below MIN_SCALE.
				// Position 0.1 gives 0.9, and position 0.5 gives 0.85 because 0.5 falls below the
				// floor.
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				// Half the height and width lost to scaling. Example: a 400 by 600 page at scale
				// 0.9 gives vertMargin 30 and horzMargin 20.
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				// With the same page at position -0.1, translationX is 20 - 15 = 5. At +0.1 it is
				// -5, so each side is pulled toward the centre by the same amount.
				if (position < 0) {
					page.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					page.setTranslationX(-horzMargin + vertMargin / 2);
				}
				page.setScaleX(scaleFactor);
				page.setScaleY(scaleFactor);
				// Stops any view animation still on the page so it does not override the scale and
				// translation just set.
				page.clearAnimation();

			} else {
				page.setScaleX(MIN_SCALE);
				page.setScaleY(MIN_SCALE);
			}

		}
	}



	/**
	 * Not called by the pager set up in onCreate, which holds the anonymous listener instead of
	 * this activity.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}

/*
 * Shows entries from the "news" node of the Firebase Realtime Database that match a search text,
 * with a banner ad and a header whose buttons depend on whether a user name came with the
 * launching intent. onCreate reads the user, search and refresh extras and then calls initViews.
 * initViews first reads the node once to learn how many children it has, and only then attaches a
 * child listener. That listener counts the number down as Firebase replays each existing child,
 * keeps entries whose title contains the search text, and gives the collected list to the recycler
 * when the count reaches zero. The other handlers go back to MainActivity with the user name, or
 * clear it on logout.
 */
package com.product.tef;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LandingActivity extends AppCompatActivity {

    /**
     * Root reference of the database; initViews takes the "news" reference from it.
     */
    private DatabaseReference mDatabase;
    private String id, searchText, refresh;
    /**
     * counter is how many "news" children the first replay of onChildAdded still has to deliver;
     * it starts at the single-read child count and drops by one per child. countnodes is increased
     * only in fetchData.
     */
    private long counter=0l,countnodes=0l;
    private DatabaseReference offersCloudEndPoint;
    /**
     * Kept so onDestroy can detach the listener; it stays null until the single read has returned.
     */
    private ChildEventListener childListener;
    /**
     * Number of children whose title matched the search text during the listener's lifetime.
     */
    private  int i=0;
    /**
     * Parts of the current and publication times split in fetchData, in the order day, month,
     * year, hour, minute.
     */
    String dateCurrent[], datePublication[];
    LinearLayout headeradmin;
    /**
     * Matching entries in arrival order; this same list is passed to DataAdapter once the replay
     * is complete.
     */
    private ArrayList<Property> objects = new ArrayList<>();
    private AdView mAdView;

    private String user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_page_layout);
        // The Mobile Ads SDK is initialised before the banner request below is built and loaded.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequestMain = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestMain);

        TextView chat = findViewById(R.id.chat);
        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        headeradmin = findViewById(R.id.headeradmin);

        Intent intent = getIntent();
        user=intent.getStringExtra("user");
        id=intent.getStringExtra("userid");

        // A non-null user name puts the header in its signed-in state: login and sign-up hidden,
        // logout and chat shown, and the action bar greets the user by name.
        if (user!=null) {
            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);
        }
        // onChildAdded lowercases searchText with no null check, so this screen expects the
        // launching intent to carry a search extra.
        searchText = intent.getStringExtra("search");
        refresh = intent.getStringExtra("refresh");
        initViews();
    }


    private void initViews(){

        RecyclerView recycler = findViewById(R.id.card_recycler_view);
        final ImageView landingImage = findViewById(R.id.LandingImage);

        final ProgressBar progress = findViewById(R.id.progress);
        // Any refresh extra hides the landing image at once instead of leaving it up until the
        // data arrives.
        if (refresh!=null)
            landingImage.setVisibility(View.GONE);

        recycler.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);

        recycler.setLayoutManager(llm);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        offersCloudEndPoint = mDatabase.child("news");

        // This fires once with the whole node first, and its child count tells the child listener
        // below when its initial replay is complete.
        offersCloudEndPoint.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The child listener is attached only inside this callback, so counter already
                // holds the full child count before the first onChildAdded decrements it.
                counter=snapshot.getChildrenCount();
                // With no child there is no replay to count down, so nothing can match.
                if (counter==0){
                    findViewById(R.id.noResults).setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    landingImage.setVisibility(View.GONE);
                    headeradmin.setVisibility(View.VISIBLE);
                }

                // The returned listener is stored for onDestroy. Firebase first delivers every
                // child already under "news" through onChildAdded, then one call for each child
                // added later.
                childListener = offersCloudEndPoint.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String previousKey) {
                        // The match is a case-insensitive substring test on the title only, so an
                        // empty search text keeps every entry; for the search "tips", a title
                        // "Listening Tips" matches.
                        Property property = dataSnapshot.getValue(Property.class);
                        if (property.getTitle().toLowerCase().contains(searchText.toLowerCase())){
                            objects.add(property);
                            i = i+1;
                        }
                        // counter drops for every child, matching or not. Example: three children
                        // with one match give counter 3, 2, 1, 0 and i ends at 1, so the
                        // no-results view stays hidden and the adapter gets one item. Children
                        // added after the replay push counter below zero, so neither block below
                        // runs again.
                        counter=counter-1;
                        // Nothing matched in the whole replay, so the no-results view is shown;
                        // the next block still runs and attaches an empty adapter.
                        if(i==0 && counter==0 && objects.size()==0){
                            TextView noResults = findViewById(R.id.noResults);
                            noResults.setVisibility(View.VISIBLE);

                            progress.setVisibility(View.GONE);
                            landingImage.setVisibility(View.GONE);
                            headeradmin.setVisibility(View.VISIBLE);
                        }

                        // Replay finished: the adapter is created once over objects, and the
                        // spinner and landing image give way to the list and the header.
                        if (counter==0){

                            DataAdapter adapter = new DataAdapter(getApplicationContext(), objects);
                            recycler.setAdapter(adapter);

                            progress.setVisibility(View.GONE);
                            landingImage.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);

                            headeradmin.setVisibility(View.VISIBLE);

                            // Added inside the one-time block, so the recycler gets this touch
                            // listener only once.
                            recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                                GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                                    @Override
                                    public boolean onSingleTapUp(MotionEvent e) {
                                        return true;
                                    }
                                });
                                @Override
                                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                                    // gestureDetector returns true for the event that completes a
                                    // single tap, because onSingleTapUp above returns true.
                                    if (child!=null && gestureDetector.onTouchEvent(e)) {
                                        recyclerView.getChildAdapterPosition(child);
                                    }
                                    // Returning false never claims the gesture, so scrolling and
                                    // the row views still receive the touch.
                                    return false;
                                }

                                @Override
                                public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

                                }

                                @Override
                                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {}

                    @Override
                    public void onChildRemoved(DataSnapshot snapshot) {
                    }

                    @Override
                    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {}

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // childListener is still null if the activity ends before the single read returned.
        // Otherwise, removing it stops callbacks from reaching the views of a finished activity.
        if (childListener!=null)
            offersCloudEndPoint.removeEventListener(childListener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home entry opens MainActivity with the user name so the signed-in state
        // carries over; the user id is not passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Go back to home
                Intent intent = new Intent(this,MainActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void chat(View view) {

    }


    public void search(View view) {
        // The search box sits inside the first child of the included header, so it is looked up
        // through that child.
        ViewGroup include =findViewById(R.id.include);
        View top = include.getChildAt(0);
        EditText search = top.findViewById(R.id.search);
        // This local value goes to MainActivity; the searchText field that drives this screen's
        // filter is left as it was.
        String searchText=search.getText().toString();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard opened for the search box before leaving the screen.
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        Intent intent =new Intent(this,MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        startActivity(intent);
    }


    public void login(View view) {
        if (user!=null){
            if(user.matches("Admin")){

            }
        }
    }

    public void home(View view) {

        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void logout(View view) {
        // Only a signed-in screen reacts. NEW_TASK with CLEAR_TASK removes every activity in the
        // task, and the new MainActivity gets no user extra, so it starts signed out.
        if (user!=null){
            user=null;
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    /**
     * Turns an entry's publication time into a short age label in the largest whole unit, then
     * appends the entry to objects and counts it. getTime is expected in the same slash-separated
     * day/month/year/hour/minute form as the current time formatted below.
     */
    private void fetchData(DataSnapshot dataSnapshot) {
        Property property = dataSnapshot.getValue(Property.class);

        //get current time
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        String pubTime = property.getTime();
        String currentDateandTime = new SimpleDateFormat("dd/MM/yyyy/HH/mm").format(new Date());
        dateCurrent = currentDateandTime.split("/", 5);
        datePublication =pubTime.split("/", 5);

        // set takes year, month, day, hour and minute, so the split parts are read at indices 2,
        // 1, 0, 3 and 4, and both calendars are filled the same way.
        c1.set(Integer.parseInt(dateCurrent[2]),Integer.parseInt(dateCurrent[1]),Integer.parseInt(dateCurrent[0]),Integer.parseInt(dateCurrent[3]),Integer.parseInt(dateCurrent[4]));
        c2.set(Integer.parseInt(datePublication[2]),Integer.parseInt(datePublication[1]),Integer.parseInt(datePublication[0]),Integer.parseInt(datePublication[3]),Integer.parseInt(datePublication[4]));
        long diff = c1.getTimeInMillis() - c2.getTimeInMillis();

        // The absolute value is used, so a time in the future gets the same label as one equally
        // far in the past.
        if (diff<0){
            diff=-diff;
        }
        long diffsec = diff/1000;
        long diffmin = diff/(60*1000);
        long diffhours = diff/(60*60*1000);
        long diffdays = diff/(24*60*60*1000);
        long diffweek = diff/(7*24*60*60*1000);
        // The long literal keeps this product out of int range: a 30-day month is 2,592,000,000
        // ms.
        long diffmonths = diff/(30L*24*60*60*1000);

        // The first unit that reaches one wins, from months down to seconds. Example: a diff of
        // 10,800,000 ms gives 0 months, 0 weeks, 0 days and 3 hours, so the label is "3 hr";
        // 90,000 ms gives "1 min".
        if(diffmonths<1){
            if(diffweek<1){
                if(diffdays<1){
                    if(diffhours<1){
                        if (diffmin<1){
                            property.setNewOffer(String.valueOf(diffsec)+" sec");
                        }else{
                            property.setNewOffer(String.valueOf(diffmin)+" min");
                        }
                    }else{
                        property.setNewOffer(String.valueOf(diffhours)+" hr");
                    }
                }else{
                    property.setNewOffer(String.valueOf(diffdays)+" j");
                }
            }else{
                property.setNewOffer(String.valueOf(diffweek)+" sem");
            }
        }else{
            property.setNewOffer(String.valueOf(diffmonths)+" mois");

        }

        if (property.getTitle().toLowerCase().contains("") || property.getDetail().toLowerCase().contains("")){
            objects.add(property);
        }
        // Increased once per call, whether or not the entry was added.
        countnodes=countnodes+1;
    }

}

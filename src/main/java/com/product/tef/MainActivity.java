/*
 * Serves as the app's home screen: it loads a banner ad, reads the user, user id and search
 * extras, shows the logged-in header links when a user name is present, and forwards any search
 * text straight to LandingActivity. Category handlers each open their own landing screen with the
 * tapped label as the search term plus the user and user id. fetchData turns a database snapshot
 * into a Property labelled with its age and appends it to OffersList; the inner adapter renders
 * such rows, writing likes and listening for like and comment counts through database references
 * held in this activity's fields.
 */
package com.product.tef;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

    public class MainActivity extends AppCompatActivity {

    String[] parts;

    ArrayAdapter<Property> adapter;
    ListView customListView;
    /**
     * Written by every row's likes listener, so it holds the value from whichever row reported
     * last.
     */
    private String likesCount;
    String[] dateCurrent;
    String[] datePublication;
    private StorageReference videoReference;
    String id;
    /**
     * The adapter shows the number of children under this node's child for each row id as that
     * row's comment count.
     */
    private DatabaseReference CountRef;
    private StorageReference imageReference;
    private long counter = 0;
    private long countnodes = 0;
    /**
     * Shared by all rows: the like handler moves it down to one row's node and must reset it to
     * mDatabase.child("news"), because each row attaches its likes listener under whatever this
     * points at.
     */
    private DatabaseReference offersCloudEndPoint;
    private DatabaseReference mDatabaseCount;
    String user;
    String pass;
    ImageView landingImage;
    private DatabaseReference mDatabase;
    /**
     * Filled by fetchData; the adapter's click handlers look rows up here by position.
     */
    private ArrayList<Property> OffersList= new ArrayList<>();
    private String string1;
    private String string2;
    private String string3;
    private AdView mAdView;

    public void setCounter(long x){
        counter = x;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView login = findViewById(R.id.login);
        TextView logout = findViewById(R.id.logout);
        TextView newuser = findViewById(R.id.newuser);
        TextView chat = findViewById(R.id.chat);

        // Set up before the banner below requests its first ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        String searchText = intent.getStringExtra("search");
        user = intent.getStringExtra("user");
        pass = intent.getStringExtra("pass");
        id = intent.getStringExtra("userid");

        // Extras missing from the intent come back as null, and a null user leaves the layout's
        // logged-out links as they are.
        if(user != null ){

            getSupportActionBar().setTitle("Welcome " + user);
            login.setVisibility(View.GONE);
            newuser.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            chat.setVisibility(View.VISIBLE);

        }

        // A search extra is handed on at once, so a screen started with one passes straight
        // through to LandingActivity.
        if(searchText != null ){
            forwardSearch(searchText);
        }

    }


    /**
     * Maps one snapshot to a Property, labels it with the time elapsed since its stored time and
     * appends it; the stored time must use the same slash-separated day, month, year, hour and
     * minute layout as below, or parseInt or the array lookup throws.
     */
    private void fetchData(DataSnapshot dataSnapshot) {


        Property data = dataSnapshot.getValue(Property.class);

        Calendar current = Calendar.getInstance();
        Calendar publication = Calendar.getInstance();

        String timePublication = data.getTime();

        // Splitting on "/" gives index 0 day, 1 month, 2 year, 3 hour and 4 minute, for now and
        // for the stored time alike.
        String datetimeCurrentToShow = new SimpleDateFormat("dd/MM/yyyy/HH/mm").format(new Date());

        dateCurrent = datetimeCurrentToShow.split("/", 5);
        datePublication = timePublication.split("/", 5);

        // Fields go into set as year, month, day, hour, minute from indexes 2, 1, 0, 3, 4; seconds
        // and milliseconds stay as getInstance left them.
        current.set((Integer.parseInt(dateCurrent[2])), (Integer.parseInt(dateCurrent[1])), (Integer.parseInt(dateCurrent[0])), (Integer.parseInt(dateCurrent[3])), (Integer.parseInt(dateCurrent[4])));
        publication.set((Integer.parseInt(datePublication[2])), (Integer.parseInt(datePublication[1])), (Integer.parseInt(datePublication[0])), (Integer.parseInt(datePublication[3])), (Integer.parseInt(datePublication[4])));

        long diff = current.getTimeInMillis() - publication.getTimeInMillis();
        // The absolute value makes a publication time later than now still give a positive age.
        if (diff < 0) {
            diff = -diff;
        }

        // Each unit is a truncated whole count of diff; for example 90 minutes gives minutes 90,
        // hours 1 and days 0.
        long seconds = diff / 1000;
        long minutes = diff / (1000 * 60);
        long hours = diff / (1000 * 60 * 60);
        long days = diff / (1000 * 60 * 60 * 24);
        long weeks = diff / (1000 * 60 * 60 * 24 * 7);
        // 1000L forces long arithmetic: the 30-day product, 2,592,000,000, exceeds
        // Integer.MAX_VALUE and would overflow as int, while the week product, 604,800,000, still
        // fits.
        long months = diff / (1000L * 60 * 60 * 24 * 30);

        //hr-hour,min-minute,sem-week,mois-month,j-day
        if (months < 1) {

            // The largest unit reaching 1 is used: 90 minutes gives "1 hr", 3 days "3 j", 10 days
            // "1 sem", 45 days "1 mois".
            if (weeks < 1) {

                if (days < 1) {

                    if (hours < 1) {

                        if (minutes < 1) {

                            data.setNewOffer(String.valueOf(seconds) + " " + "sec");

                        } else {
                            data.setNewOffer(String.valueOf(minutes) + " " + "min");
                        }

                    } else {

                        data.setNewOffer(String.valueOf(hours) + " " + "hr");

                    }

                } else if (days >= 1) {

                    data.setNewOffer(String.valueOf(days) + " " + "j");

                }
            } else if (weeks >= 1) {
                data.setNewOffer(String.valueOf(weeks) + " " + "sem");

            }
        } else
            data.setNewOffer(String.valueOf(months) + " " + "mois");


        if (data.getTitle().toLowerCase().contains("") || data.getDetail().toLowerCase().contains("")){

            OffersList.add(data);
        }

        countnodes++;

    }


    /**
     * Acts only when logged in: it drops the user name and restarts this screen with no extras in
     * a fresh task, so the back stack is cleared and the logged-out header shows.
     */
    public void logout(View view){

        if(user != null){
            user = null;
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

    }

    /**
     * Adds a refresh extra that the typed search does not send, and passes the user but no user
     * id.
     */
    public void forwardSearch(String searchText){

        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("search", searchText);
        intent.putExtra("refresh", "refresh");
        intent.putExtra("user", user);
        startActivity(intent);
    }

    /**
     * The label's own text becomes the search term, so editing that label in the layout changes
     * what is passed on.
     */
    public void listening(View view){
        TextView searchByCateg = findViewById(R.id.listening);
        String searchText = searchByCateg.getText().toString();
        Intent intent = new Intent(this, ListeningLandingActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);

    }

    public void reading(View view){
        TextView searchByCateg = findViewById(R.id.reading);
        String searchText = searchByCateg.getText().toString();
        Intent intent = new Intent(this, ReadingLandingActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);

    }
    public void writing(View view){
        TextView searchByCateg = findViewById(R.id.writing);
        String searchText = searchByCateg.getText().toString();
        Intent intent = new Intent(this, WritingLandingActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);

    }
    public void speaking(View view){
        TextView searchByCateg = findViewById(R.id.speaking);
        String searchText = searchByCateg.getText().toString();
        Intent intent = new Intent(this, SpeakingLandingActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);

    }

    public void login(View view){



    }

    /**
     * Sends whatever is typed, including empty text, with the user and user id.
     */
    public void search(View view){

        EditText searchinput = findViewById(R.id.search);
        String searchText = searchinput.getText().toString();
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            // The add item opens the Disclaimer screen and consumes the event; other items fall
            // through to the default handling.
            startActivity(new Intent(this, Disclaimer.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void forum(View view){

    }

    public void chat(View view){

    }

    public void otherApps(View view){

        // The market: link opens the Play Store app; if nothing installed handles it,
        // startActivity throws ActivityNotFoundException and the same listing opens by its https
        // address.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.product.sarar")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.product.sarar")));
        }
    }

    public void vocabulary(View view){
        TextView searchByCateg = findViewById(R.id.vocabulary);
        String searchText = searchByCateg.getText().toString();
        Intent intent = new Intent(this, VocabularyLandingActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search", searchText);
        intent.putExtra("userid", id);
        startActivity(intent);

    }

    /**
     * Inflates a new view on every call, ignoring convertView, so each call also attaches fresh
     * database listeners for its row.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {

        private Context context;
        private List<Property> offers;
        //constructor, call on creation
        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);
            this.context = context;
            this.offers = objects;

        }

        //called when rendering the list
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A one-element array lets the anonymous listener below store the count, which it
            // could not do with a plain local variable.
            final long[] CommentsCounter = {0};
            //get the property we are displaying


            final Property offer = offers.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.property_layout, null);

            final ImageView image = view.findViewById(R.id.image);

            // setBackground(Drawable) exists only from API 16; older devices keep the layout's
            // background.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(getDrawable(R.drawable.listview_elevation));
            }


            final TextView description = view.findViewById(R.id.description);

            final TextView title = view.findViewById(R.id.title);

            final TextView newoffer = view.findViewById(R.id.newoffer);

            final TextView comments = view.findViewById(R.id.comments);

            final TextView likes = view.findViewById(R.id.likes);

            final TextView commentstext = view.findViewById(R.id.commentstext);

            final TextView voirplus = view.findViewById(R.id.voirplus);

            final TextView voirmoins = view.findViewById(R.id.voirmoins);

            final TextView likestext = view.findViewById(R.id.likestext);

            // Shows the full detail and swaps the more link for the less link, reading the row
            // from OffersList at this position.
            voirplus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   Property O = OffersList.get(position);
                    description.setText(O.getDetail());
                    voirplus.setVisibility(View.GONE);
                    voirmoins.setVisibility(View.VISIBLE);
                }
            });

            // Collapses to the first 90 characters plus "...", the same cut getView makes.
            voirmoins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Property O = OffersList.get(position);
                    String shortDes = O.getDetail().substring(0, 90)+"...";
                    description.setText(shortDes);
                    voirplus.setVisibility(View.VISIBLE);
                    voirmoins.setVisibility(View.GONE);
                }
            });

            likestext.setOnClickListener(new View.OnClickListener() {
                DatabaseReference objRef;
                String valstring;
                @Override
                public void onClick(View view) {
                    Property O = OffersList.get(position);
                    // Likes are stored as text and must parse as an int; "4" is shown and written
                    // back as "5" before the write finishes.
                    int value = Integer.parseInt(O.getLikes());
                    likes.setText(String.valueOf(value + 1) + " " + getResources().getString(R.string.Ilike));

                    // Steps the shared reference down to this row so its likes child can be
                    // reached; the reset that follows must stay, or later rows would attach their
                    // likes listeners under this row's node.
                    offersCloudEndPoint = offersCloudEndPoint.child(O.getId());
                    objRef = offersCloudEndPoint.child("likes");
                    valstring = Integer.toString((value + 1));
                    objRef.setValue(valstring);
                    offersCloudEndPoint = mDatabase.child("news");
                    // Blocks repeat likes from this view only; a newly inflated row for the same
                    // position is clickable again.
                    likestext.setClickable(false);

                }
            });




            String id = offer.getId();

            // A persistent listener, so the count refreshes whenever children under this row's id
            // are added or removed.
            CountRef.child(id).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    CommentsCounter[0] = snapshot.getChildrenCount();
                    comments.setText(String.valueOf(CommentsCounter[0]) + " " + getResources().getString(R.string.Comments));

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });


            // Replaces the label with the stored likes value whenever this row's record changes,
            // including after a like written above.
            offersCloudEndPoint.child(id).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    Property data = snapshot.getValue(Property.class);
                    likesCount = data.getLikes();
                    likes.setText(likesCount + " " + getResources().getString(R.string.likes));
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            description.setVisibility(View.VISIBLE);

            //get the views in the layout and set values using the information from the Property object

            final String pic = offer.getCompanyLogo();

            // Titles of 100 or more characters keep their first 100 plus "....", so a
            // 120-character title loses its last 20.
            if(offer.getTitle().length() >= 100){

                String shortTitle = offer.getTitle().substring(0,100) + "....";
                title.setText(shortTitle);

            }else{

                title.setText(offer.getTitle());
            }

            final String[] myUrl = new String[1];

            // Resolves the logo name plus ".jpg" to a download URL, then shows the image and loads
            // it with Glide; on failure the image keeps its layout visibility.
            imageReference.child(pic + ".jpg").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri url) {
                    image.setVisibility(View.VISIBLE);
                    myUrl[0] = url.toString();

                    Glide.with(getApplicationContext())
                            .load(myUrl[0])
                            .into(image);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {

                }
            });






            // Detail of 90 or more characters is cut to 90 plus "..." and keeps the more link;
            // shorter detail shows in full with the link hidden.
            if(offer.getDetail().length() >= 90){

                String shortDes = offer.getDetail().substring(0, 90)+"...";
                description.setText(shortDes);

            }else{

                description.setText(offer.getDetail());
                voirplus.setVisibility(View.GONE);
            }



            newoffer.setText(offer.getNewOffer());

            return view;
        }

    }

    }

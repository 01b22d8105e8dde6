/*
 * Shows three fixed listening-test tips on map and plan tasks as cards in a ListView under a
 * banner ad. onCreate attaches the adapter to OffersList and takes the user, userid, search and
 * refresh extras from the Intent. It then calls initViews, which appends the tips and tells the
 * adapter to redraw. The user name is forwarded by every navigation method, and logout wipes it
 * while restarting MainActivity as a new task.
 */
package com.product.tef;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public class ListeningSkill4 extends AppCompatActivity {

    private ArrayList<Property> objects = new ArrayList<Property>();
    /**
     * The adapter uses this same list as its data, so rows exist only for entries added here,
     * followed by notifyDataSetChanged.
     */
    private ArrayList<Property> OffersList = new ArrayList<Property>();
    String [] datePublication;
    String [] dateCurrent;
    private AdView mAdView;
    private long counter = 0;
    private long countnodes=0;
    private int i=0;
    /**
     * Value of the "user" extra; when null, onCreate keeps the logged-out header, and it is passed
     * to each activity started from here.
     */
    private String user;
    /**
     * Value of the "userid" extra; it is only sent on when the first row is clicked.
     */
    private String id;
    private String searchText;
    /**
     * Value of the "refresh" extra; initViews tests it only for null.
     */
    private String refresh;
    LinearLayout headeradmin;
    /**
     * initViews calls notifyDataSetChanged on this field, so it has to be set first.
     */
    ArrayAdapter<Property> adapter;
    private DatabaseReference mDatabase;

    private DatabaseReference offersCloudEndPoint;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listening_skill4);

        // The ads SDK is initialized first; the banner then loads a plain AdRequest.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView loginTxt= findViewById(R.id.login);
        final TextView logout= findViewById(R.id.logout);
        TextView newUser= findViewById(R.id.newuser);
        TextView chat= findViewById(R.id.chat);

        headeradmin = findViewById(R.id.headeradmin);

        // Created and attached before initViews runs, since initViews notifies this adapter after
        // appending rows.
        adapter = new ListeningSkill4.propertyArrayAdapter(getApplicationContext(), 0, OffersList);
        ListView listView = findViewById(R.id.customListView);
        listView.setAdapter(adapter);

        final Intent intent = getIntent();
        user = intent.getStringExtra("user");
        id = intent.getStringExtra("userid");

        // A non-null name hides login and new user, shows logout and chat, and greets the user in
        // the action bar title.
        if (user!=null) {
                getSupportActionBar().setTitle("Welcome " + user);
                loginTxt.setVisibility(View.GONE);
                newUser.setVisibility(View.GONE);
                logout.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);

        }
        searchText = intent.getStringExtra("search");
        // Read before initViews, which depends on refresh.
        refresh = intent.getStringExtra("refresh");
        initViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only position 0, the place-description tip, opens LandingActivity; the two other
                // rows ignore clicks. The field is reached through ListeningSkill4.this.id because
                // the listener's long id parameter hides it.
                if (position == 0) {
                    Intent myIntent = new Intent(ListeningSkill4.this, LandingActivity.class);
                    myIntent.putExtra("user", user);
                    myIntent.putExtra("search", searchText);
                    myIntent.putExtra("userid", ListeningSkill4.this.id);
                    ListeningSkill4.this.startActivity(myIntent);
                }
            }
        });
    }
    /**
     * Creates the three map tips, adds them in the order shown, notifies the adapter, and then
     * replaces the progress bar and landing image with the header. A second call would append
     * another three entries.
     */
    private void initViews() {

        final ImageView landingImg= findViewById(R.id.LandingImage);
        final ProgressBar progress= findViewById(R.id.progress);

        // A non-null refresh value hides the landing image early; it is hidden again at the end in
        // every case.
        if(refresh!=null){
            landingImg.setVisibility(View.GONE);

        }


        // Becomes row 0, the only clickable row; the arguments after the text are identical
        // literals in all three entries.
        Property offerDesc = new Property("id", "Tips & Advice", "Follow Place description",
                "During listening test, you may need to look at a map of a place or a plan of a building and you will be asked to put labels and these labels you should get them correct." +
                        "\nSo, you have to follow directions and label as you listen. You should study the map or plan carefully before you listen. Having a clear image in your mind will help you understand what you hear."+
                "\nSo, what you have to study before recording start when you are faced with map or a plan?" +
                        "\n1. What is it a map/plan of? an appartement, hotel, golf club, restaurant, resort...\n" +
                        "2. What landmarks are you seeing in the map/plan? ( e.g. toilet, lift, gate, hall, fountain, pond, Street names..." +
                        "\n3. Find where is the entrance and exit." +
                        "\nOnce you start listening, initially position yourself on the map and then follow directions and write directly on the map using your pencil. At the end copy your answers."+
                ""
                , "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property offerDesc2 = new Property("id", "Tips & Advice", "Follow Directions when listening",
                "When listening to directions, don't expect to hear clear descriptions, IELTS will try to distract you to make you lose your path on the map." +
                "The good news is we know how they distract candidates and you need to pay attention to these to avoid being misled. In these type of questions, the speakers will talk about extra buildings available on the map but will not be the correct path you need to listen to, or they may talk about an option in the answer list that is not in the map." +
                        "\nSo you need to be trained to match what is being said with what is on the answer list."
                , "city", "email", "currentDateandTime", 0, "nouveau", "likes");
        Property offerDesc3 = new Property("id", "Tips & Advice", "How to label a map",
                "Sometimes, you will be asked to complete a map completion task where you will identify an area on the map then choose an answer from a list." +
                        "\nFor this type of question, you need to familiarise yourself with both the list of options and the features on the map before you start." +
                        "\nSo, before you start listening, read the options several times so that you become familiar with what you need to listen for. This will focus your ears and mind. Don't cross out any optioons unless you are sure they are wrong. If you can't decide between two answers, write both down and decide later."+
                        "", "city", "email", "currentDateandTime", 0, "nouveau", "likes");

        // The list shows the entries in this order: place description, directions, labelling a
        // map.
        OffersList.add(offerDesc);
        OffersList.add(offerDesc2);
        OffersList.add(offerDesc3);
        // Adding to the backing list alone does not redraw the ListView; this call makes the rows
        // appear.
        adapter.notifyDataSetChanged();

        // Switched only after the list is filled, so the header never shows over an empty list.
        progress.setVisibility(View.GONE);
        landingImg.setVisibility(View.GONE);
        headeradmin.setVisibility(View.VISIBLE);

    }

    /**
     * Turns each Property into a card_row showing its title and detail.
     */
    class propertyArrayAdapter extends ArrayAdapter<Property> {
        private List<Property> offers;
        private Context context;

        public propertyArrayAdapter(Context context, int resource, ArrayList<Property> objects) {
            super(context, resource, objects);

            this.context=context;
            // Holds the list given to the constructor, OffersList, so positions match the
            // activity's entries.
            this.offers=objects;
        }



        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Property property = offers.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.card_row, null);
            ImageView image = rowView.findViewById(R.id.image);
            TextView description = rowView.findViewById(R.id.description);
            TextView title=rowView.findViewById(R.id.title);
            TextView newoffer=rowView.findViewById(R.id.newoffer);
            TextView voirplus=rowView.findViewById(R.id.voirplus);

            // The voirplus and newoffer labels are hidden, leaving just the title and description
            // on each card.
            voirplus.setVisibility(View.GONE);
            newoffer.setVisibility(View.GONE);

            title.setText(property.getTitle());
            description.setText(property.getDetail());
            rowView.setBackgroundResource(R.drawable.listview_elevation);

            return rowView;
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The up button goes to MainActivity with the user name; other menu items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent myIntent = new Intent(ListeningSkill4.this, MainActivity.class);
                myIntent.putExtra("user",user);
                startActivity(myIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Takes the text from the search EditText inside the first child of the include view and hands
     * it to MainActivity along with the user name. The cast requires that child to be a ViewGroup.
     * An empty box sends an empty string.
     */
    public void search(View view) {
        ViewGroup vg = findViewById(R.id.include);
        ViewGroup targetVg = (ViewGroup) vg.getChildAt(0);
        EditText nSearchTxt = targetVg.findViewById(R.id.search);
        final String searchString=nSearchTxt.getText().toString();

        // The keyboard is closed through the search field's window token before MainActivity
        // starts.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nSearchTxt.getWindowToken(), 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("search",searchString);
        startActivity(intent);
    }

    /**
     * Opens MainActivity with only the user name attached.
     */
    public void home(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    public void chat(View view) {
    }


    /**
     * Runs only while a user is set: it clears the name and starts MainActivity without a user
     * extra.
     */
    public void logout(View view) {

        if(user!=null) {

            user=null;
            Intent intent = new Intent(this, MainActivity.class);
            // The two flags clear the whole task, so this screen is gone from the back stack after
            // logout.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
    public void login(View view) {


    }
}

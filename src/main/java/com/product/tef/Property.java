/*
 * Holds one list item: title, detail, logo name, timestamp text, likes and an age label, filled by
 * the full constructor or by the database mapper through the empty one.
 */
package com.product.tef;

public class Property {

    private String id;
    private String companyLogo;
    private String title;
    private String detail;
    private String city;
    private String email;
    /**
     * Read as slash-separated day, month, year, hour and minute by MainActivity.
     */
    private String time;
    private long pubTimeOrder;
    private String newOffer;
    /**
     * Held as text; callers parse it as an int to add a like.
     */
    private String likes;


    public Property(String id, String companyLogo, String title, String detail, String city, String email, String time, long pubTimeOrder, String newOffer, String likes) {
        this.id = id;
        this.companyLogo = companyLogo;
        this.title = title;
        this.detail = detail;
        this.city = city;
        this.email = email;
        this.time = time;
        this.pubTimeOrder = pubTimeOrder;
        this.newOffer = newOffer;
        this.likes = likes;

    }

    /**
     * Firebase's getValue(Property.class) needs a public no-argument constructor to create the
     * object before filling it.
     */
    public Property(){
    }

    public String getLikes() {
        return likes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewOffer(String newOffer) {
        this.newOffer = newOffer;
    }

    public void setCity(String city) {
        this.city = city;
    }



    public String getId() {
        return id;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getTime() {
        return time;
    }

    public long getPubTimeOrder() {
        return pubTimeOrder;
    }

    public String getNewOffer() {
        return newOffer;
    }
}

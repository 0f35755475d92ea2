/*
 * Holds one person's casting form answers as public mutable fields, all set at once by the
 * constructor and read or changed directly afterwards. Nothing is checked, so any String or option
 * field may be null or empty; gender and relationship use option types declared in
 * FillQualifyInfoScene.
 */
package com.solvotec.ui.tv.entities;

import com.solvotec.ui.tv.FillQualifyInfoScene;

public class CastingInformationUi {

    public String name;
    public String city;
    public String state;
    public String zip;
    public FillQualifyInfoScene.GenderOption gender;
    public FillQualifyInfoScene.RelationshipOption relationshipStatus;
    public String occupation;
    public String email;
    public String phoneNumber;
    public String skypeUsername;
    public String about;
    public boolean usResident;
    /**
     * The explanation field below is not tied to this flag by the class, so an explanation can be
     * present while the flag is false.
     */
    public boolean appearedOnGameShow;
    public String appearedOnGameShowExplanation;

    /**
     * Many parameters are consecutive Strings, so swapping two arguments still compiles; the order
     * must match the field meanings.
     */
    public CastingInformationUi(String name, String city, String state,
                                String zip, FillQualifyInfoScene.GenderOption gender, FillQualifyInfoScene.RelationshipOption relationshipStatus,
                                String occupation, String email, String phoneNumber, String skypeUsername, String about, boolean usResident,
                                boolean appearedOnGameShow, String appearedOnGameShowExplanation) {

        this.name = name;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.gender = gender;
        this.relationshipStatus = relationshipStatus;
        this.occupation = occupation;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.skypeUsername = skypeUsername;
        this.about = about;
        this.usResident = usResident;
        this.appearedOnGameShow = appearedOnGameShow;
        this.appearedOnGameShowExplanation = appearedOnGameShowExplanation;
    }
}

/*
 * Request body for the casting POST. The constructor fills in the applicant's answers, while a few
 * fields keep fixed defaults, and Gson serializes every public field under its Java name.
 * dateOfBirth is routed through the nested adapter, which formats dates with one shared static UTC
 * formatter built by buildFormat.
 */
package com.solvotec.service.model.tv.api.requests;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CastingRequest {
    public String name;
    public String photoUrl;
    @JsonAdapter(CastingDateJsonAdapter.class) public Date dateOfBirth;

    public String city;
    public String state;
    public String zip;

    public CastingGender gender;
    public CastingRelationshipStatus relationshipStatus;
    public String occupation;
    public String email;
    public String phoneNumber;
    public String skypeUsername;
    public String about;
    public boolean usResident;

    /**
     * The constructor does not set these three; they always go out as false, false and "-" unless
     * a caller assigns them afterwards.
     */
    public boolean restrainingOrder = false;
    public boolean convicted = false;
    public String convictedExplanation = "-";

    public boolean appearedOnGameShow;
    public String appearedOnGameShowExplanation;
    /**
     * Also outside the constructor, so both are sent as "-" by default.
     */
    public String videoUrl = "-";
    public String occupationTitle = "-";

    public CastingRequest(String name, String photoUrl, Date dateOfBirth, String city, String state, String zip,
                          CastingGender gender, CastingRelationshipStatus relationshipStatus, String occupation,
                          String email, String phoneNumber, String skypeUsername, String about, boolean usResident,
                          boolean appearedOnGameShow, String appearedOnGameShowExplanation) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.dateOfBirth = dateOfBirth;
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

    private static DateFormat buildFormat() {
        // The Z pattern writes the offset as digits; with UTC set below, it is always "+0000".
        // Locale.US keeps the digits and separators fixed whatever the device locale is.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        TimeZone tz = TimeZone.getTimeZone("UTC");
        df.setTimeZone(tz);
        return df;
    }

    public class CastingDateJsonAdapter extends TypeAdapter<Date> {

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            // A null date is written as JSON null rather than being passed to the formatter.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(CastingRequest.format.format(value));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            // Expects the date wrapped in a single-member object, such as {"value":
            // "...T...+0000"}. The member name is read and ignored. A bare string fails at
            // beginObject, and a second member fails at endObject.
            in.beginObject();
            in.nextName();
            String dateString = in.nextString();
            in.endObject();
            try {
                return CastingRequest.format.parse(dateString);
            } catch (ParseException e) {
                // A string that does not match the pattern is rethrown as JsonSyntaxException
                // carrying the raw text, so Gson reports it as a syntax error.
                throw new JsonSyntaxException(dateString, e);
            }
        }
    }

    /**
     * Static initialization builds the formatter once, when the class loads, before any adapter
     * call can use it.
     */
    private static DateFormat format = buildFormat();
}

/*
 * Records one API call as an event with five required values: base URL, relative path, HTTP
 * method, request time and response status code. Each is set through a chained setter and
 * serialized by Gson under its snake_case key, while equality, hashing and printing are derived
 * reflectively from the fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ApiRequestEvent implements Event {
    @Expose
    @SerializedName("base_url")
    @NotNull
    private String baseUrl;
    @Expose
    @SerializedName("relative_path")
    @NotNull
    private String relativePath;
    @Expose
    @SerializedName("request_method")
    @NotNull
    private String requestMethod;
    @Expose
    @SerializedName("request_time")
    @DecimalMin("0")
    @NotNull
    private Integer requestTime;
    @Expose
    @SerializedName("response_status_code")
    @DecimalMin("0")
    @NotNull
    private Integer responseStatusCode;

    public ApiRequestEvent setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ApiRequestEvent setRelativePath(String relativePath) {
        this.relativePath = relativePath;
        return this;
    }

    public ApiRequestEvent setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    /**
     * No setter checks its argument, so these bounds are enforced only when a validator runs over
     * the object. Returning this lets a request be filled in one chain, for example new
     * ApiRequestEvent().setBaseUrl(...).setRequestMethod(...).
     */
    public ApiRequestEvent setRequestTime(Integer requestTime) {
        this.requestTime = requestTime;
        return this;
    }

    public ApiRequestEvent setResponseStatusCode(Integer responseStatusCode) {
        this.responseStatusCode = responseStatusCode;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Reflective equality compares all five fields, and a null argument yields false.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

}

package com.evmemex.urenox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmemex.urenox.utility.DateTimeUtil;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in account as the server sends it, plus the session fields the app keeps with it.
 * expires_at is UTC text in DateTimeUtil.SERVER_DATE_TIME, or null when the account has no
 * subscription. The flags arrive as 1 or 0.
 */
public class User implements Parcelable {
    public String name;
    public String email;
    public String api_token;
    public String device_token;
    public DeviceInfo device_info;
    public String expires_at;
    public String stripe_id;
    public List<ActiveDevice> active_logs;
    @SerializedName("devices_count")
    public String devicesCount;
    public String reseller_logo;
    public UserPreference user_preference;
    private int is_verified;
    private int is_active;
    private int is_wildcard;

    public User() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected User(Parcel in) {
        name = in.readString();
        email = in.readString();
        api_token = in.readString();
        device_token = in.readString();
        device_info = in.readParcelable(DeviceInfo.class.getClassLoader());
        expires_at = in.readString();
        stripe_id = in.readString();
        active_logs = in.createTypedArrayList(ActiveDevice.CREATOR);
        devicesCount = in.readString();
        reseller_logo = in.readString();
        user_preference = in.readParcelable(UserPreference.class.getClassLoader());
        is_verified = in.readInt();
        is_active = in.readInt();
        is_wildcard = in.readInt();
    }

    /**
     * False until the account's e-mail is confirmed with the one-time code.
     */
    public boolean isUserVerified() {
        return is_verified == 1;
    }

    /**
     * False when the provider has switched the account off.
     */
    public boolean isUserActive() {
        return is_active == 1;
    }

    /**
     * A wildcard account is managed by its provider, who renews it; it buys no plans in the app.
     */
    public boolean isWildCardUser() {
        return is_wildcard == 1;
    }

    /**
     * Whole days left until expires_at: 0 on the last day, negative once it has passed. A missing
     * or unreadable date counts as expired (-1).
     */
    public int expiredInDays() {
        if (expires_at == null) return -1;
        SimpleDateFormat format = new SimpleDateFormat(DateTimeUtil.SERVER_DATE_TIME, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date expiry = format.parse(expires_at);
            long left = expiry.getTime() - System.currentTimeMillis();
            return (int) Math.floorDiv(left, TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return -1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(api_token);
        dest.writeString(device_token);
        dest.writeParcelable(device_info, flags);
        dest.writeString(expires_at);
        dest.writeString(stripe_id);
        dest.writeTypedList(active_logs);
        dest.writeString(devicesCount);
        dest.writeString(reseller_logo);
        dest.writeParcelable(user_preference, flags);
        dest.writeInt(is_verified);
        dest.writeInt(is_active);
        dest.writeInt(is_wildcard);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * The screen to open after login ("dashboard" or "live_tv") and the live channel watched last.
     */
    public static class UserPreference implements Parcelable {
        public String preference;
        public String channel_number;
        public String channel_id;

        public UserPreference() {
        }

        protected UserPreference(Parcel in) {
            preference = in.readString();
            channel_number = in.readString();
            channel_id = in.readString();
        }

        public boolean isUserPreferenceDashboard() {
            return "dashboard".equals(preference);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(preference);
            dest.writeString(channel_number);
            dest.writeString(channel_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserPreference> CREATOR = new Creator<UserPreference>() {
            @Override
            public UserPreference createFromParcel(Parcel in) {
                return new UserPreference(in);
            }

            @Override
            public UserPreference[] newArray(int size) {
                return new UserPreference[size];
            }
        };
    }
}

/*
 * Rebuilds one of thirty Parcelable types from a Parcel, chosen by the byte given to the
 * constructor: ids 0 to 28 each have a branch, and every other byte falls to the default, which
 * builds zza. createFromParcel and newArray switch on that same byte with the same mapping, so the
 * object built for id n and the array made for id n share a type. Branches 0 to 18 hand the Parcel
 * to a constructor or creator, or read a few values in a fixed order. Branches 19 to 28 and the
 * default walk a tagged field stream up to an end position, then pass the collected values on.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaDescriptionCompat$Api21Impl;
import android.support.v4.media.MediaDescriptionCompat$Api23Impl;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.os.IResultReceiver;
import android.support.v4.os.IResultReceiver$Stub$Proxy;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.AppCompatSpinner$SavedState;
import androidx.core.widget.NestedScrollView$SavedState;
import androidx.emoji2.text.EmojiProcessor;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadRequest$ByteRange;
import androidx.media3.exoplayer.offline.DownloadRequest$TimeRange;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.zzj;
import com.google.android.gms.cast.framework.zzl;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzaa;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzat;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.io.TextStreamsKt;

/**
 * A raw Parcelable.Creator with no type argument, so createFromParcel returns Object and newArray
 * returns Object[]. A caller must cast the result to the type its id selects, and a mismatch
 * between id and expected type surfaces as a ClassCastException at that cast.
 */
public final class FragmentState$1 implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds.
    public final byte $r8$classId;

    /**
     * Stores the id and nothing else; since the class has no other state, two instances made with
     * the same byte behave identically.
     */
    public FragmentState$1(byte b2) {
        this.$r8$classId = b2;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Each case must read exactly what the matching writer put into the Parcel, in the same
        // order. Reading one value too many or too few shifts every later read, including reads by
        // an enclosing object that continues with the same Parcel.
        switch (this.$r8$classId) {
            case 0:
                // Leaves all field reading to FragmentState's Parcel constructor; ids 1, 3, 10,
                // 11, 14, 15, 16 and 18 do the same with their own types.
                return new FragmentState(source);
            case 1:
                return new MediaBrowserCompat$MediaItem(source);
            case 2:
                // Reads a platform MediaDescription with the platform's own creator and converts
                // it, instead of reading fields directly, so the Parcel holds the framework
                // layout. A null result is passed straight back as null.
                Object frameworkObject = MediaDescription.CREATOR.createFromParcel(source);
                if (frameworkObject == null) {
                    return null;
                }
                MediaDescription mediaDescriptionFwk = (MediaDescription) frameworkObject;
                // Copies seven plain values out of the framework object; only the extras Bundle
                // and the media URI are adjusted before the compat object is built.
                String mediaId = MediaDescriptionCompat$Api21Impl.getMediaId(mediaDescriptionFwk);
                CharSequence title = MediaDescriptionCompat$Api21Impl.getTitle(mediaDescriptionFwk);
                CharSequence subtitle = MediaDescriptionCompat$Api21Impl.getSubtitle(mediaDescriptionFwk);
                CharSequence description = MediaDescriptionCompat$Api21Impl.getDescription(mediaDescriptionFwk);
                Bitmap iconBitmap = MediaDescriptionCompat$Api21Impl.getIconBitmap(mediaDescriptionFwk);
                Uri iconUri = MediaDescriptionCompat$Api21Impl.getIconUri(mediaDescriptionFwk);
                Bundle extras = MediaDescriptionCompat$Api21Impl.getExtras(mediaDescriptionFwk);
                if (extras != null) {
                    extras = EmojiProcessor.unparcelWithClassLoader(extras);
                }
                Uri extrasMediaUri;
                if (extras != null) {
                    // A media URI may be carried inside extras under the MEDIA_URI key. When
                    // extras is null the lookup is skipped and the URI counts as absent.
                    extrasMediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                } else {
                    extrasMediaUri = null;
                }
                if (extrasMediaUri != null) {
                    // Cleans the carrier keys out of extras. If the flag key is present and the
                    // Bundle holds exactly two entries, it held nothing but the URI and the flag,
                    // so extras becomes null; otherwise both keys are removed and the rest is
                    // kept. Example: {MEDIA_URI, NULL_BUNDLE_FLAG} gives null, {MEDIA_URI,
                    // NULL_BUNDLE_FLAG, k} gives {k}, and {MEDIA_URI, k} also gives {k}.
                    if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    } else {
                        extras = null;
                    }
                }
                Uri mediaUri;
                // The URI from extras wins. MediaDescriptionCompat$Api23Impl.getMediaUri is
                // consulted only when extras had none, so the framework object's own media URI is
                // ignored whenever extras carried one.
                if (extrasMediaUri == null) {
                    mediaUri = MediaDescriptionCompat$Api23Impl.getMediaUri(mediaDescriptionFwk);
                } else {
                    mediaUri = extrasMediaUri;
                }
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                // Links the compat object to the framework instance it came from. This is set
                // after construction because the constructor call takes only the eight values
                // above.
                mediaDescriptionCompat.mDescriptionFwk = mediaDescriptionFwk;
                return mediaDescriptionCompat;
            case 3:
                return new MediaMetadataCompat(source);
            case 4:
                // The int is read before the float to match the writer's order, even though
                // RatingCompat's constructor takes the float first. Swapping these two reads would
                // misread both values.
                int readInt = source.readInt();
                float readFloat = source.readFloat();
                return new RatingCompat(readFloat, readInt);
            case 5:
                ResultReceiver resultReceiver = new ResultReceiver();
                // A null binder leaves mReceiver null. Otherwise queryLocalInterface returns the
                // local IResultReceiver when the binder belongs to this process, and that object
                // is used directly. For any other binder a proxy is made and given the binder as
                // mRemote, so calls go through the binder.
                IBinder binder = source.readStrongBinder();
                IResultReceiver receiver = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                    if (localInterface instanceof IResultReceiver) {
                        receiver = (IResultReceiver) localInterface;
                    } else {
                        IResultReceiver$Stub$Proxy proxy = new IResultReceiver$Stub$Proxy();
                        receiver = proxy;
                        proxy.mRemote = binder;
                    }
                }
                resultReceiver.mReceiver = receiver;
                return resultReceiver;
            case 6:
                int resultCode = source.readInt();
                Intent resultData;
                // A presence flag comes before the Intent: 0 yields null data, and any other value
                // means an Intent follows and is read with Intent.CREATOR. The code is read first,
                // though ActivityResult's constructor takes the data first.
                if (source.readInt() != 0) {
                    resultData = Intent.CREATOR.createFromParcel(source);
                } else {
                    resultData = null;
                }
                return new ActivityResult(resultData, resultCode);
            case 7:
                // The IntentSender is mandatory: Objects.requireNonNull throws
                // NullPointerException if the Parcel held null here, before anything else is read.
                Parcelable readParcelable = source.readParcelable(IntentSender.class.getClassLoader());
                Objects.requireNonNull(readParcelable);
                // Java evaluates arguments left to right, so the optional Intent is read before
                // the two ints, and the first int read becomes the third constructor argument.
                // Reordering the arguments would reorder the reads.
                return new IntentSenderRequest((IntentSender) readParcelable, (Intent) source.readParcelable(Intent.class.getClassLoader()), source.readInt(), source.readInt());
            case 8:
                // The constructor first reads the saved state it wraps. The single byte after it
                // becomes mShowDropdown, with any nonzero value meaning true.
                AppCompatSpinner$SavedState spinnerState = new AppCompatSpinner$SavedState(source);
                spinnerState.mShowDropdown = source.readByte() != 0;
                return spinnerState;
            case 9:
                NestedScrollView$SavedState scrollState = new NestedScrollView$SavedState(source);
                // Read after the constructor has consumed the wrapped state, so the scroll
                // position comes after that state in the Parcel.
                scrollState.scrollPosition = source.readInt();
                return scrollState;
            case 10:
                return new BackStackRecordState(source);
            case 11:
                return new BackStackState(source);
            case 12:
                FragmentManager$LaunchedFragmentInfo launchedFragmentInfo = new FragmentManager$LaunchedFragmentInfo();
                // Two values in fixed order: the who string first, then the request code.
                launchedFragmentInfo.mWho = source.readString();
                launchedFragmentInfo.mRequestCode = source.readInt();
                return launchedFragmentInfo;
            case 13:
                FragmentManagerState fragmentManagerState = new FragmentManagerState();
                fragmentManagerState.mPrimaryNavActiveWho = null;
                fragmentManagerState.mBackStackStateKeys = new ArrayList();
                fragmentManagerState.mBackStackStates = new ArrayList();
                // Eight values are read in this order: active ids, added ids, back stack array,
                // back stack index, primary nav id, state keys, states, launched fragments.
                // createStringArrayList and the typed list readers return null when a null list
                // was written, so any of the list fields can end up null.
                fragmentManagerState.mActive = source.createStringArrayList();
                fragmentManagerState.mAdded = source.createStringArrayList();
                // createTypedArray asks BackStackRecordState.CREATOR for the array, so this cast
                // succeeds only when that creator's newArray yields a BackStackRecordState array,
                // as branch 10 of newArray below does.
                fragmentManagerState.mBackStack = (BackStackRecordState[]) source.createTypedArray(BackStackRecordState.CREATOR);
                fragmentManagerState.mBackStackIndex = source.readInt();
                fragmentManagerState.mPrimaryNavActiveWho = source.readString();
                fragmentManagerState.mBackStackStateKeys = source.createStringArrayList();
                fragmentManagerState.mBackStackStates = source.createTypedArrayList(BackStackState.CREATOR);
                fragmentManagerState.mLaunchedFragments = source.createTypedArrayList(FragmentManager$LaunchedFragmentInfo.CREATOR);
                return fragmentManagerState;
            case 14:
                return new DownloadRequest(source);
            case 15:
                return new DownloadRequest$ByteRange(source);
            case 16:
                return new DownloadRequest$TimeRange(source);
            case 17:
                // The whole object comes from one int read, so this branch consumes exactly four
                // bytes of the Parcel.
                return new Requirements(source.readInt());
            case 18:
                return new ParcelImpl(source);
            case 19:
                // Tagged fields: the low 16 bits of each header are the field id.
                int accountEnd = TextStreamsKt.validateObjectHeader(source);
                // Fields absent from the stream keep these defaults: null for the objects, and 0
                // for accountLong8 and accountInt1.
                String accountString2 = null;
                String accountString3 = null;
                String accountString4 = null;
                String accountString5 = null;
                Uri accountUri6 = null;
                String accountString7 = null;
                String accountString9 = null;
                ArrayList accountScopes10 = null;
                String accountString11 = null;
                String accountString12 = null;
                long accountLong8 = 0;
                int accountInt1 = 0;
                // Each pass reads one int header, then the reader chosen by its id consumes that
                // field's value, and the loop moves on to the next header.
                while (source.dataPosition() < accountEnd) {
                    int header = source.readInt();
                    // A cast to char keeps the low 16 bits as an unsigned value. A header of
                    // 0x00080003 therefore switches on 3 and fills accountString3 whatever the
                    // upper half holds, and the full header is still handed to the reader.
                    switch ((char) header) {
                        case 1:
                            accountInt1 = TextStreamsKt.readInt(source, header);
                            break;
                        case 2:
                            accountString2 = TextStreamsKt.createString(source, header);
                            break;
                        case 3:
                            accountString3 = TextStreamsKt.createString(source, header);
                            break;
                        case 4:
                            accountString4 = TextStreamsKt.createString(source, header);
                            break;
                        case 5:
                            accountString5 = TextStreamsKt.createString(source, header);
                            break;
                        case 6:
                            // The Uri arrives as a nested Parcelable read through Uri.CREATOR; it
                            // stays null if field 6 never appears.
                            accountUri6 = (Uri) TextStreamsKt.createParcelable(source, header, Uri.CREATOR);
                            break;
                        case 7:
                            accountString7 = TextStreamsKt.createString(source, header);
                            break;
                        case 8:
                            // Id 8 is the only long field in this object.
                            accountLong8 = TextStreamsKt.readLong(source, header);
                            break;
                        case 9:
                            accountString9 = TextStreamsKt.createString(source, header);
                            break;
                        // '\n' is char 10, so this is field 10, the Scope list read with
                        // Scope.CREATOR; '\f' below is likewise field 12.
                        case '\n':
                            accountScopes10 = TextStreamsKt.createTypedList(source, header, Scope.CREATOR);
                            break;
                        case 11:
                            accountString11 = TextStreamsKt.createString(source, header);
                            break;
                        case '\f':
                            accountString12 = TextStreamsKt.createString(source, header);
                            break;
                        default:
                            // Ids with no case go to skipUnknownField instead of a reader. Each
                            // case only reassigns its variable, so an id seen twice keeps the
                            // later value, and the order of fields in the stream does not change
                            // the result.
                            TextStreamsKt.skipUnknownField(source, header);
                            break;
                    }
                }
                // Called once, with the same end position, after the loop exits. The loop stops as
                // soon as dataPosition is no longer below that position, so a reader that runs
                // past it also ends the loop.
                TextStreamsKt.ensureAtEnd(source, accountEnd);
                // Arguments follow field id order, 1 through 12. A new field therefore needs both
                // a case above and a constructor slot at the matching place.
                return new GoogleSignInAccount(accountInt1, accountString2, accountString3, accountString4, accountString5, accountUri6, accountString7, accountLong8, accountString9, accountScopes10, accountString11, accountString12);
            case 20:
                // Same tagged layout as case 19, but ids start at 2: a header with id 1 has no
                // case here and is skipped.
                int mediaOptionsEnd = TextStreamsKt.validateObjectHeader(source);
                String mediaString2 = null;
                String mediaString3 = null;
                IBinder mediaBinder4 = null;
                NotificationOptions mediaNotificationOptions5 = null;
                boolean mediaBool6 = false;
                boolean mediaBool7 = false;
                while (source.dataPosition() < mediaOptionsEnd) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            mediaString2 = TextStreamsKt.createString(source, header);
                            break;
                        case 3:
                            mediaString3 = TextStreamsKt.createString(source, header);
                            break;
                        case 4:
                            // Field 4 is kept as a raw IBinder and passed to CastMediaOptions as
                            // is, with no interface lookup like the one in case 5.
                            mediaBinder4 = TextStreamsKt.readIBinder(source, header);
                            break;
                        case 5:
                            // Field 5 is a nested object read through NotificationOptions.CREATOR;
                            // it stays null if absent.
                            mediaNotificationOptions5 = (NotificationOptions) TextStreamsKt.createParcelable(source, header, NotificationOptions.CREATOR);
                            break;
                        case 6:
                            mediaBool6 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 7:
                            mediaBool7 = TextStreamsKt.readBoolean(source, header);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(source, header);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(source, mediaOptionsEnd);
                // Both booleans default to false, so a stream that lacks ids 6 and 7 yields two
                // false flags.
                return new CastMediaOptions(mediaString2, mediaString3, mediaBinder4, mediaNotificationOptions5, mediaBool6, mediaBool7);
            case 21:
                int hintsEnd = TextStreamsKt.validateObjectHeader(source);
                int hintsInt2 = 0;
                int hintsInt3 = 0;
                int hintsInt4 = 0;
                while (source.dataPosition() < hintsEnd) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    // An if chain doing the work of a switch: ids 2, 3 and 4 each fill one int,
                    // anything else is skipped, and all three stay 0 when absent. Example: a
                    // stream holding fields 4 then 2 gives ImageHints(value of 2, 0, value of 4).
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                TextStreamsKt.skipUnknownField(source, header);
                            } else {
                                hintsInt4 = TextStreamsKt.readInt(source, header);
                            }
                        } else {
                            hintsInt3 = TextStreamsKt.readInt(source, header);
                        }
                    } else {
                        hintsInt2 = TextStreamsKt.readInt(source, header);
                    }
                }
                TextStreamsKt.ensureAtEnd(source, hintsEnd);
                return new ImageHints(hintsInt2, hintsInt3, hintsInt4);
            case 22:
                int actionEnd = TextStreamsKt.validateObjectHeader(source);
                String actionString2 = null;
                String actionString4 = null;
                int actionInt3 = 0;
                while (source.dataPosition() < actionEnd) {
                    int header = source.readInt();
                    char fieldId = (char) header;
                    // Ids 2 and 4 are strings and id 3 is an int. The constructor takes them in id
                    // order, string, int, string, so the int sits in the middle.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                TextStreamsKt.skipUnknownField(source, header);
                            } else {
                                actionString4 = TextStreamsKt.createString(source, header);
                            }
                        } else {
                            actionInt3 = TextStreamsKt.readInt(source, header);
                        }
                    } else {
                        actionString2 = TextStreamsKt.createString(source, header);
                    }
                }
                TextStreamsKt.ensureAtEnd(source, actionEnd);
                return new NotificationAction(actionString2, actionInt3, actionString4);
            case 23:
                int notificationEnd = TextStreamsKt.validateObjectHeader(source);
                // Thirty-four possible fields, ids 2 to 35: a string list, an int array, a long, a
                // string, twenty-seven ints for ids 6 to 32, a binder and two booleans. These
                // locals are declared in a different order from the ids, but the constructor call
                // below follows the ids.
                long notificationLong4 = 0;
                IBinder notificationBinder33 = null;
                String notificationString5 = null;
                ArrayList notificationStrings2 = null;
                int[] notificationInts3 = null;
                int notificationInt6 = 0;
                int notificationInt7 = 0;
                int notificationInt8 = 0;
                int notificationInt9 = 0;
                int notificationInt10 = 0;
                int notificationInt11 = 0;
                int notificationInt12 = 0;
                int notificationInt13 = 0;
                int notificationInt14 = 0;
                int notificationInt15 = 0;
                int notificationInt16 = 0;
                int notificationInt17 = 0;
                int notificationInt18 = 0;
                int notificationInt19 = 0;
                int notificationInt20 = 0;
                int notificationInt21 = 0;
                int notificationInt22 = 0;
                int notificationInt23 = 0;
                int notificationInt24 = 0;
                int notificationInt25 = 0;
                int notificationInt26 = 0;
                int notificationInt27 = 0;
                int notificationInt28 = 0;
                int notificationInt29 = 0;
                int notificationInt30 = 0;
                int notificationInt31 = 0;
                int notificationInt32 = 0;
                boolean notificationBool34 = false;
                boolean notificationBool35 = false;
                while (source.dataPosition() < notificationEnd) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            notificationStrings2 = TextStreamsKt.createStringList(source, header);
                            break;
                        case 3:
                            notificationInts3 = TextStreamsKt.createIntArray(source, header);
                            break;
                        case 4:
                            notificationLong4 = TextStreamsKt.readLong(source, header);
                            break;
                        case 5:
                            notificationString5 = TextStreamsKt.createString(source, header);
                            break;
                        case 6:
                            notificationInt6 = TextStreamsKt.readInt(source, header);
                            break;
                        case 7:
                            notificationInt7 = TextStreamsKt.readInt(source, header);
                            break;
                        case 8:
                            notificationInt8 = TextStreamsKt.readInt(source, header);
                            break;
                        case 9:
                            notificationInt9 = TextStreamsKt.readInt(source, header);
                            break;
                        case 10:
                            notificationInt10 = TextStreamsKt.readInt(source, header);
                            break;
                        case 11:
                            notificationInt11 = TextStreamsKt.readInt(source, header);
                            break;
                        case 12:
                            notificationInt12 = TextStreamsKt.readInt(source, header);
                            break;
                        case 13:
                            notificationInt13 = TextStreamsKt.readInt(source, header);
                            break;
                        case 14:
                            notificationInt14 = TextStreamsKt.readInt(source, header);
                            break;
                        case 15:
                            notificationInt15 = TextStreamsKt.readInt(source, header);
                            break;
                        case 16:
                            notificationInt16 = TextStreamsKt.readInt(source, header);
                            break;
                        case 17:
                            notificationInt17 = TextStreamsKt.readInt(source, header);
                            break;
                        case 18:
                            notificationInt18 = TextStreamsKt.readInt(source, header);
                            break;
                        case 19:
                            notificationInt19 = TextStreamsKt.readInt(source, header);
                            break;
                        case 20:
                            notificationInt20 = TextStreamsKt.readInt(source, header);
                            break;
                        case 21:
                            notificationInt21 = TextStreamsKt.readInt(source, header);
                            break;
                        case 22:
                            notificationInt22 = TextStreamsKt.readInt(source, header);
                            break;
                        case 23:
                            notificationInt23 = TextStreamsKt.readInt(source, header);
                            break;
                        case 24:
                            notificationInt24 = TextStreamsKt.readInt(source, header);
                            break;
                        case 25:
                            notificationInt25 = TextStreamsKt.readInt(source, header);
                            break;
                        case 26:
                            notificationInt26 = TextStreamsKt.readInt(source, header);
                            break;
                        case 27:
                            notificationInt27 = TextStreamsKt.readInt(source, header);
                            break;
                        case 28:
                            notificationInt28 = TextStreamsKt.readInt(source, header);
                            break;
                        case 29:
                            notificationInt29 = TextStreamsKt.readInt(source, header);
                            break;
                        case 30:
                            notificationInt30 = TextStreamsKt.readInt(source, header);
                            break;
                        case 31:
                            notificationInt31 = TextStreamsKt.readInt(source, header);
                            break;
                        // ' ' is char 32, so this is field 32, the last of the int run; ids 33 to
                        // 35 follow as the binder and the two booleans.
                        case ' ':
                            notificationInt32 = TextStreamsKt.readInt(source, header);
                            break;
                        case 33:
                            notificationBinder33 = TextStreamsKt.readIBinder(source, header);
                            break;
                        case 34:
                            notificationBool34 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 35:
                            notificationBool35 = TextStreamsKt.readBoolean(source, header);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(source, header);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(source, notificationEnd);
                // Thirty-four arguments in id order, 2 through 35. A missing field passes its
                // default of 0, false or null.
                return new NotificationOptions(notificationStrings2, notificationInts3, notificationLong4, notificationString5, notificationInt6, notificationInt7, notificationInt8, notificationInt9, notificationInt10, notificationInt11, notificationInt12, notificationInt13, notificationInt14, notificationInt15, notificationInt16, notificationInt17, notificationInt18, notificationInt19, notificationInt20, notificationInt21, notificationInt22, notificationInt23, notificationInt24, notificationInt25, notificationInt26, notificationInt27, notificationInt28, notificationInt29, notificationInt30, notificationInt31, notificationInt32, notificationBinder33, notificationBool34, notificationBool35);
            case 24:
                int flagEnd = TextStreamsKt.validateObjectHeader(source);
                boolean flag2 = false;
                while (source.dataPosition() < flagEnd) {
                    int header = source.readInt();
                    // A single known field, id 2, holding a boolean. It stays false if absent, and
                    // every other id is skipped.
                    if (((char) header) != 2) {
                        TextStreamsKt.skipUnknownField(source, header);
                    } else {
                        flag2 = TextStreamsKt.readBoolean(source, header);
                    }
                }
                TextStreamsKt.ensureAtEnd(source, flagEnd);
                return new zzj(flag2);
            case 25:
                int valueEnd = TextStreamsKt.validateObjectHeader(source);
                int value2 = 0;
                while (source.dataPosition() < valueEnd) {
                    int header = source.readInt();
                    // A single known field, id 2, holding an int. It stays 0 if absent, and every
                    // other id is skipped.
                    if (((char) header) != 2) {
                        TextStreamsKt.skipUnknownField(source, header);
                    } else {
                        value2 = TextStreamsKt.readInt(source, header);
                    }
                }
                TextStreamsKt.ensureAtEnd(source, valueEnd);
                return new zzl(value2);
            case 26:
                int castEnd = TextStreamsKt.validateObjectHeader(source);
                double castDouble9 = 0.0d;
                boolean castBool4 = false;
                boolean castBool6 = false;
                boolean castBool8 = false;
                boolean castBool10 = false;
                boolean castBool11 = false;
                boolean castBool12 = false;
                boolean castBool14 = false;
                boolean castBool16 = false;
                boolean castBool19 = false;
                boolean castBool20 = false;
                String castString2 = null;
                ArrayList castStrings3 = null;
                LaunchOptions castLaunchOptions5 = null;
                CastMediaOptions castMediaOptions7 = null;
                ArrayList castStrings13 = null;
                zzj castZzj17 = null;
                zzl castZzl18 = null;
                while (source.dataPosition() < castEnd) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            castString2 = TextStreamsKt.createString(source, header);
                            break;
                        case 3:
                            castStrings3 = TextStreamsKt.createStringList(source, header);
                            break;
                        case 4:
                            castBool4 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 5:
                            // Ids 5, 7, 17 and 18 are nested objects read through their own
                            // CREATOR fields; each stays null if its id never appears.
                            castLaunchOptions5 = (LaunchOptions) TextStreamsKt.createParcelable(source, header, LaunchOptions.CREATOR);
                            break;
                        case 6:
                            castBool6 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 7:
                            castMediaOptions7 = (CastMediaOptions) TextStreamsKt.createParcelable(source, header, CastMediaOptions.CREATOR);
                            break;
                        case 8:
                            castBool8 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 9:
                            // Id 9 is the only double here. It defaults to 0.0 and is read with
                            // readDouble rather than the int or boolean readers.
                            castDouble9 = TextStreamsKt.readDouble(source, header);
                            break;
                        case 10:
                            castBool10 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 11:
                            castBool11 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 12:
                            castBool12 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 13:
                            castStrings13 = TextStreamsKt.createStringList(source, header);
                            break;
                        case 14:
                            castBool14 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 15:
                            // Read and discarded.
                            TextStreamsKt.readInt(source, header);
                            break;
                        case 16:
                            castBool16 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 17:
                            castZzj17 = (zzj) TextStreamsKt.createParcelable(source, header, zzj.CREATOR);
                            break;
                        case 18:
                            castZzl18 = (zzl) TextStreamsKt.createParcelable(source, header, zzl.CREATOR);
                            break;
                        case 19:
                            castBool19 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 20:
                            castBool20 = TextStreamsKt.readBoolean(source, header);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(source, header);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(source, castEnd);
                // Eighteen arguments for ids 2 to 20 minus id 15. The stream may still hold field
                // 15, but the loop drops its value, so the constructor has no slot for it.
                return new CastOptions(castString2, castStrings3, castBool4, castLaunchOptions5, castBool6, castMediaOptions7, castBool8, castDouble9, castBool10, castBool11, castBool12, castStrings13, castBool14, castBool16, castZzj17, castZzl18, castBool19, castBool20);
            case 27:
                // Nine fields, ids 2 to 10: an int, two booleans, five strings and a final
                // boolean, passed to zzaa in that same order.
                int infoEnd = TextStreamsKt.validateObjectHeader(source);
                int infoInt2 = 0;
                boolean infoBool3 = false;
                boolean infoBool4 = false;
                boolean infoBool10 = false;
                String infoString5 = null;
                String infoString6 = null;
                String infoString7 = null;
                String infoString8 = null;
                String infoString9 = null;
                while (source.dataPosition() < infoEnd) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            infoInt2 = TextStreamsKt.readInt(source, header);
                            break;
                        case 3:
                            infoBool3 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 4:
                            infoBool4 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 5:
                            infoString5 = TextStreamsKt.createString(source, header);
                            break;
                        case 6:
                            infoString6 = TextStreamsKt.createString(source, header);
                            break;
                        case 7:
                            infoString7 = TextStreamsKt.createString(source, header);
                            break;
                        case 8:
                            infoString8 = TextStreamsKt.createString(source, header);
                            break;
                        case 9:
                            infoString9 = TextStreamsKt.createString(source, header);
                            break;
                        case 10:
                            infoBool10 = TextStreamsKt.readBoolean(source, header);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(source, header);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(source, infoEnd);
                return new zzaa(infoInt2, infoBool3, infoBool4, infoString5, infoString6, infoString7, infoString8, infoString9, infoBool10);
            case 28:
                // Values are gathered into locals first and copied onto zzac only after
                // ensureAtEnd, because zzac is built with no arguments.
                int stateEnd = TextStreamsKt.validateObjectHeader(source);
                double stateDouble2 = 0.0d;
                boolean stateBool3 = false;
                int stateInt4 = 0;
                ApplicationMetadata stateMetadata5 = null;
                int stateInt6 = 0;
                zzat stateZzat7 = null;
                double stateDouble8 = 0.0d;
                while (source.dataPosition() < stateEnd) {
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            stateDouble2 = TextStreamsKt.readDouble(source, header);
                            break;
                        case 3:
                            stateBool3 = TextStreamsKt.readBoolean(source, header);
                            break;
                        case 4:
                            stateInt4 = TextStreamsKt.readInt(source, header);
                            break;
                        case 5:
                            stateMetadata5 = (ApplicationMetadata) TextStreamsKt.createParcelable(source, header, ApplicationMetadata.CREATOR);
                            break;
                        case 6:
                            stateInt6 = TextStreamsKt.readInt(source, header);
                            break;
                        case 7:
                            stateZzat7 = (zzat) TextStreamsKt.createParcelable(source, header, zzat.CREATOR);
                            break;
                        case 8:
                            stateDouble8 = TextStreamsKt.readDouble(source, header);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(source, header);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(source, stateEnd);
                // Each id maps to one field in sequence: 2 to zza, 3 to zzb, and so on through 8
                // to zzg.
                zzac deviceState = new zzac();
                deviceState.zza = stateDouble2;
                deviceState.zzb = stateBool3;
                deviceState.zzc = stateInt4;
                deviceState.zzd = stateMetadata5;
                deviceState.zze = stateInt6;
                deviceState.zzf = stateZzat7;
                deviceState.zzg = stateDouble8;
                return deviceState;
            default:
                // Default branch, reached for any id other than 0 to 28: one string field, id 2,
                // left null if absent and handed to zza.
                int idEnd = TextStreamsKt.validateObjectHeader(source);
                String idString2 = null;
                while (source.dataPosition() < idEnd) {
                    int header = source.readInt();
                    if (((char) header) != 2) {
                        TextStreamsKt.skipUnknownField(source, header);
                    } else {
                        idString2 = TextStreamsKt.createString(source, header);
                    }
                }
                TextStreamsKt.ensureAtEnd(source, idEnd);
                return new zza(idString2);
        }
    }

    /**
     * Mirrors createFromParcel's mapping so the array for id n holds the type that branch n
     * builds. Parcel's typed array readers call newArray on the creator they are given, and a
     * caller may then cast the result, as case 13 does with BackStackRecordState.
     */
    @Override
    public final Object[] newArray(int i) {
        // Every array comes back filled with null, and a negative size throws
        // NegativeArraySizeException when the array is created.
        switch (this.$r8$classId) {
            case 0:
                return new FragmentState[i];
            case 1:
                return new MediaBrowserCompat$MediaItem[i];
            case 2:
                return new MediaDescriptionCompat[i];
            case 3:
                return new MediaMetadataCompat[i];
            case 4:
                return new RatingCompat[i];
            case 5:
                return new ResultReceiver[i];
            case 6:
                return new ActivityResult[i];
            case 7:
                return new IntentSenderRequest[i];
            case 8:
                return new AppCompatSpinner$SavedState[i];
            case 9:
                return new NestedScrollView$SavedState[i];
            case 10:
                return new BackStackRecordState[i];
            case 11:
                return new BackStackState[i];
            case 12:
                return new FragmentManager$LaunchedFragmentInfo[i];
            case 13:
                return new FragmentManagerState[i];
            case 14:
                return new DownloadRequest[i];
            case 15:
                return new DownloadRequest$ByteRange[i];
            case 16:
                return new DownloadRequest$TimeRange[i];
            case 17:
                return new Requirements[i];
            case 18:
                return new ParcelImpl[i];
            case 19:
                return new GoogleSignInAccount[i];
            case 20:
                return new CastMediaOptions[i];
            case 21:
                return new ImageHints[i];
            case 22:
                return new NotificationAction[i];
            case 23:
                return new NotificationOptions[i];
            case 24:
                return new zzj[i];
            case 25:
                return new zzl[i];
            case 26:
                return new CastOptions[i];
            case 27:
                return new zzaa[i];
            case 28:
                return new zzac[i];
            default:
                // As in createFromParcel, any byte outside 0 to 28 lands here, so ids such as 29
                // or -1 both produce zza arrays.
                return new zza[i];
        }
    }
}

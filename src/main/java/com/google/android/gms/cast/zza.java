/*
 * Rebuilds objects from parcel bytes for one of thirty types, chosen by a byte fixed when the
 * creator is built, and makes typed arrays of the same types. For every type except the binder
 * wrapper, createFromParcel first asks TextStreamsKt for the end offset of the object. It then
 * loops, reading one int header per field, using the header's low 16 bits as a field id to pick a
 * reader and skipping ids it does not know. Each loop ends with ensureAtEnd, and the collected
 * values go either to a constructor or, for three types, into the fields of a freshly built
 * instance. Ids that never appear leave their starting defaults, mostly zero, false or null.
 * newArray must keep the same id-to-type mapping so arrays match what createFromParcel returns.
 */
package com.google.android.gms.cast;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzaa;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzk;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.io.TextStreamsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable creator shared by several parcelable classes; the class id selects which type is read.
 */
public final class zza implements Parcelable.Creator {
    /**
     * Selects the type for both createFromParcel and newArray. Values 0 through 28 pick a specific
     * type; any other byte, negatives included because byte is signed, falls to the default branch
     * and yields ConnectionTelemetryConfiguration. It is final, so one creator instance always
     * produces one type.
     */
    public final byte $r8$classId;

    /**
     * Accepts any byte without checking it. An id outside 0 to 28 does not fail here; it quietly
     * selects the ConnectionTelemetryConfiguration layout in both methods.
     */
    public zza(byte classId) {
        this.$r8$classId = classId;
    }

    /**
     * Every branch except 27 has the same shape: get the end offset, loop over field headers until
     * the cursor reaches it, dispatch on the field id, check the end, then build the result. A
     * field id that appears twice overwrites the earlier value, because each branch simply assigns
     * again. The parcel cursor must sit at the start of this object's header when the method is
     * called.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.$r8$classId) {
            // AdBreakClipInfo layout. Field ids 2 to 13 are read, with longs at 4 and 11 and a
            // nested VastAdsRequest at 13; every other id is text.
            case 0: {
                // The returned int is used as the offset just past this object, and it bounds the
                // loop below. Each branch calls this first, so the cursor starts at the first
                // field header.
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                long field4 = 0;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                String field9 = null;
                String field10 = null;
                long field11 = 0;
                String field12 = null;
                VastAdsRequest vastAdsRequest = null;
                // An object with no fields gives no iterations, and the constructor receives only
                // the defaults declared above. The loop stops as soon as the cursor reaches or
                // passes the end offset.
                while (parcel.dataPosition() < validateObjectHeader) {
                    // The whole header int is read and then handed unchanged to every reader, so
                    // each reader gets both the id bits and whatever else the header carries.
                    int readHeader = parcel.readInt();
                    // The cast to char keeps only the low 16 bits as the field id. For example, a
                    // header of 0x00080005 gives id 5, so the next value is read as text into
                    // field5.
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 4:
                            // The helper receives the full header along with the parcel and
                            // returns the value as a long. A missing id 4 leaves 0.
                            field4 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 7:
                            field7 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 8:
                            field8 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 9:
                            field9 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 10:
                            field10 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 11:
                            field11 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 12:
                            field12 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 13:
                            // The nested object is built by VastAdsRequest.CREATOR, which in this
                            // class is the id-18 layout if that creator is a zza. An absent id 13
                            // passes null to the constructor.
                            vastAdsRequest = (VastAdsRequest) TextStreamsKt.createParcelable(parcel, readHeader, VastAdsRequest.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped instead of rejected, so a parcel that
                            // carries extra fields still parses. Without this skip the cursor
                            // would stay inside the unread value, and the next readInt would take
                            // value bytes as a header.
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                // Compares the cursor with the end offset after the loop. It runs before the
                // object is built, so any mismatch is met before a partly read object is returned.
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Argument order follows field ids 2 through 13 in sequence. Adding a field means
                // adding a case above and a constructor argument in the matching position.
                return new AdBreakClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, vastAdsRequest);
            }
            // CredentialsData layout, with two text fields at ids 1 and 2.
            case 1: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                // Declared in the opposite order to field1, but the constructor below receives id
                // 1 first and id 2 second.
                String field2 = null;
                String field1 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 1:
                            field1 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 2:
                            field2 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // For a parcel with id 1 set to "a" and id 2 set to "b", the constructor is called
                // with ("a", "b").
                return new CredentialsData(field1, field2);
            }
            // zzar layout, with three floats at ids 2, 3 and 4. Each absent id leaves 0.0f.
            case 2: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                float field2 = 0.0f;
                float field3 = 0.0f;
                float field4 = 0.0f;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            // zzb is given the header and 4, the byte width of a float, before
                            // readFloat takes the value straight from the parcel. The same pair of
                            // steps repeats for ids 3 and 4.
                            TextStreamsKt.zzb(parcel, readHeader, 4);
                            field2 = parcel.readFloat();
                            break;
                        case 3:
                            TextStreamsKt.zzb(parcel, readHeader, 4);
                            field3 = parcel.readFloat();
                            break;
                        case 4:
                            TextStreamsKt.zzb(parcel, readHeader, 4);
                            field4 = parcel.readFloat();
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzar(field2, field3, field4);
            }
            // zzat layout, with two nested zzar values at ids 2 and 3, each built by zzar.CREATOR.
            // Either one missing reaches the constructor as null.
            case 3: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                zzar field2 = null;
                zzar field3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = (zzar) TextStreamsKt.createParcelable(parcel, readHeader, zzar.CREATOR);
                            break;
                        case 3:
                            field3 = (zzar) TextStreamsKt.createParcelable(parcel, readHeader, zzar.CREATOR);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzat(field2, field3);
            }
            // AdBreakInfo layout, made of longs at 2 and 4, text at 3, booleans at 5, 7 and 8, and
            // a string array at 6.
            case 4: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                long field2 = 0;
                String field3 = null;
                long field4 = 0;
                boolean field5 = false;
                String[] field6 = null;
                boolean field7 = false;
                boolean field8 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 6:
                            // For a string array the size is read first, and the position after
                            // the header is saved so the cursor can be placed exactly past the
                            // value afterwards.
                            int readSize = TextStreamsKt.readSize(parcel, readHeader);
                            int dataPosition = parcel.dataPosition();
                            // A size of zero stands for an absent array, so the result is null
                            // rather than an empty array, and no bytes are read.
                            if (readSize == 0) {
                                field6 = null;
                                break;
                            } else {
                                // createStringArray reads the count and the strings itself. The
                                // next step then moves the cursor to the saved start plus the
                                // size, so the next header is read from the end of this field
                                // however many bytes createStringArray consumed.
                                String[] createStringArray = parcel.createStringArray();
                                field6 = createStringArray;
                                parcel.setDataPosition(dataPosition + readSize);
                                break;
                            }
                        case 7:
                            field7 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 8:
                            field8 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor takes the values in field-id order 2 to 8, with the string array
                // in the fifth position.
                return new AdBreakInfo(field2, field3, field4, field5, field6, field7, field8);
            }
            // LaunchOptions layout, made of booleans at 2 and 4, text at 3, and at 5 a nested
            // CredentialsData with the id-1 layout above.
            case 5: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                boolean field2 = false;
                String field3 = null;
                boolean field4 = false;
                CredentialsData credentialsData = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 5:
                            credentialsData = (CredentialsData) TextStreamsKt.createParcelable(parcel, readHeader, CredentialsData.CREATOR);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Missing booleans default to false, and a missing credentials object is passed as
                // null.
                return new LaunchOptions(field2, field3, field4, credentialsData);
            }
            // MediaError layout. Id 4 is a nullable Integer, and id 6 is text that is turned into
            // JSON after the loop.
            case 6: {
                JSONObject jSONObject = null;
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                long field3 = 0;
                String field2 = null;
                String field5 = null;
                Integer field4 = null;
                String jsonString = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 4:
                            // For the nullable Integer, a size of zero means absent, so field4
                            // stays null rather than becoming 0.
                            int readSize = TextStreamsKt.readSize(parcel, readHeader);
                            if (readSize == 0) {
                                field4 = null;
                                break;
                            } else {
                                // The size goes to zza before the int is read, and the boxed value
                                // is stored so that a present 0 stays distinct from an absent
                                // value.
                                TextStreamsKt.zza(parcel, readSize);
                                field4 = Integer.valueOf(parcel.readInt());
                                break;
                            }
                        case 5:
                            field5 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 6:
                            // The raw text is only kept during the loop; parsing waits until the
                            // end check has passed.
                            jsonString = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                Pattern pattern = CastUtils.zzb;
                // An absent id 6 skips parsing and gives a null JSONObject. A present string that
                // is not valid JSON also gives null, because of the catch below.
                if (jsonString != null) {
                    try {
                        jSONObject = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        // Malformed JSON is treated as absent.
                    }
                }
                // Arguments go in id order 2, 3, 4 and 5, followed by the parsed JSON. Note that
                // field3 holds the long from id 3 while field4 holds the nullable Integer from id
                // 4.
                return new MediaError(field2, field3, field4, field5, jSONObject);
            }
            // MediaInfo layout, with seventeen fields. Ids 7, 10 and 11 are typed lists, and ids
            // 5, 8 and 13 are nested objects.
            case 7: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                long field6 = 0;
                long field14 = 0;
                int field3 = 0;
                String field2 = null;
                String field4 = null;
                MediaMetadata mediaMetadata = null;
                ArrayList mediaTracks = null;
                TextTrackStyle textTrackStyle = null;
                String field9 = null;
                ArrayList adBreaks = null;
                ArrayList adBreakClips = null;
                String field12 = null;
                VastAdsRequest vastAdsRequest = null;
                String field15 = null;
                String field16 = null;
                String field17 = null;
                String field18 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 5:
                            mediaMetadata = (MediaMetadata) TextStreamsKt.createParcelable(parcel, readHeader, MediaMetadata.CREATOR);
                            break;
                        case 6:
                            field6 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 7:
                            // Builds a list whose elements are made by MediaTrack.CREATOR. An
                            // absent id 7 leaves the list null rather than empty.
                            mediaTracks = TextStreamsKt.createTypedList(parcel, readHeader, MediaTrack.CREATOR);
                            break;
                        case 8:
                            textTrackStyle = (TextTrackStyle) TextStreamsKt.createParcelable(parcel, readHeader, TextTrackStyle.CREATOR);
                            break;
                        case 9:
                            field9 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 10:
                            // Ad break entries use AdBreakInfo.CREATOR, and the next id uses
                            // AdBreakClipInfo.CREATOR, so a MediaInfo parcel nests those layouts
                            // element by element.
                            adBreaks = TextStreamsKt.createTypedList(parcel, readHeader, AdBreakInfo.CREATOR);
                            break;
                        case 11:
                            adBreakClips = TextStreamsKt.createTypedList(parcel, readHeader, AdBreakClipInfo.CREATOR);
                            break;
                        case 12:
                            field12 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 13:
                            vastAdsRequest = (VastAdsRequest) TextStreamsKt.createParcelable(parcel, readHeader, VastAdsRequest.CREATOR);
                            break;
                        case 14:
                            field14 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 15:
                            field15 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 16:
                            field16 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 17:
                            field17 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 18:
                            field18 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor receives ids 2 through 18 in order. The two longs from ids 6 and
                // 14 sit in the fifth and thirteenth positions, so the order must be kept exactly
                // when editing.
                return new MediaInfo(field2, field3, field4, mediaMetadata, field6, mediaTracks, textTrackStyle, field9, adBreaks, adBreakClips, field12, vastAdsRequest, field14, field15, field16, field17, field18);
            }
            // MediaLiveSeekableRange layout, with longs at 2 and 3 and booleans at 4 and 5.
            case 8: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                // Variables are declared out of id order, but the constructor call below restores
                // the order 2, 3, 4, 5.
                long field2 = 0;
                boolean field4 = false;
                long field3 = 0;
                boolean field5 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new MediaLiveSeekableRange(field2, field3, field4, field5);
            }
            // AdBreakStatus layout, with longs at 2, 3 and 6 and text at 4 and 5.
            case 9: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                long field2 = 0;
                long field3 = 0;
                long field6 = 0;
                String field4 = null;
                String field5 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Id 6, a long, is passed last, after the two text fields from ids 4 and 5.
                return new AdBreakStatus(field2, field3, field4, field5, field6);
            }
            // MediaMetadata layout. An if chain replaces the switch here, but the result is the
            // same: ids 2 and 3 are tested first, any id other than 4 is skipped, and only id 4
            // reaches the last branch.
            case 10: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                Bundle bundle = null;
                int field4 = 0;
                ArrayList images = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 2) {
                        images = TextStreamsKt.createTypedList(parcel, readHeader, WebImage.CREATOR);
                    } else if (fieldId == 3) {
                        // A Bundle read through createBundle. An absent id 3 passes null.
                        bundle = TextStreamsKt.createBundle(parcel, readHeader);
                    } else if (fieldId != 4) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        field4 = TextStreamsKt.readInt(parcel, readHeader);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor takes the image list from id 2, the bundle from id 3 and the int
                // from id 4, in that order.
                return new MediaMetadata(images, bundle, field4);
            }
            // MediaQueueContainerMetadata layout, with int 2, text 3, a list of MediaMetadata at
            // 4, a list of WebImage at 5 and a double at 6.
            case 11: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field3 = null;
                double field6 = 0.0d;
                ArrayList metadataList = null;
                ArrayList images = null;
                int field2 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 2) {
                        field2 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId == 3) {
                        field3 = TextStreamsKt.createString(parcel, readHeader);
                    } else if (fieldId == 4) {
                        metadataList = TextStreamsKt.createTypedList(parcel, readHeader, MediaMetadata.CREATOR);
                    } else if (fieldId == 5) {
                        images = TextStreamsKt.createTypedList(parcel, readHeader, WebImage.CREATOR);
                    } else if (fieldId != 6) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        field6 = TextStreamsKt.readDouble(parcel, readHeader);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Built with the no-argument constructor, then filled directly. Field ids 2 to 6
                // map in order onto zza to zze, so id 2 goes to zza and id 6 goes to zze.
                MediaQueueContainerMetadata mediaQueueContainerMetadata = new MediaQueueContainerMetadata();
                mediaQueueContainerMetadata.zza = field2;
                mediaQueueContainerMetadata.zzb = field3;
                mediaQueueContainerMetadata.zzc = metadataList;
                mediaQueueContainerMetadata.zzd = images;
                mediaQueueContainerMetadata.zze = field6;
                return mediaQueueContainerMetadata;
            }
            // MediaQueueData layout, with ten fields at ids 2 to 11. Id 6 nests the container
            // metadata from the layout above, and id 8 is a list of MediaQueueItem.
            case 12: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field5 = null;
                MediaQueueContainerMetadata containerMetadata = null;
                ArrayList queueItems = null;
                int field9 = 0;
                long field10 = 0;
                boolean field11 = false;
                int field4 = 0;
                int field7 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 6:
                            containerMetadata = (MediaQueueContainerMetadata) TextStreamsKt.createParcelable(parcel, readHeader, MediaQueueContainerMetadata.CREATOR);
                            break;
                        case 7:
                            field7 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 8:
                            queueItems = TextStreamsKt.createTypedList(parcel, readHeader, MediaQueueItem.CREATOR);
                            break;
                        case 9:
                            field9 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 10:
                            field10 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 11:
                            field11 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Filled field by field like the container metadata. Ids 2 to 11 land on zza to
                // zzj in order; for example, id 7 (field7) goes to zzf and id 10 (field10, a long)
                // goes to zzi.
                MediaQueueData mediaQueueData = new MediaQueueData();
                mediaQueueData.zza = field2;
                mediaQueueData.zzb = field3;
                mediaQueueData.zzc = field4;
                mediaQueueData.zzd = field5;
                mediaQueueData.zze = containerMetadata;
                mediaQueueData.zzf = field7;
                mediaQueueData.zzg = queueItems;
                mediaQueueData.zzh = field9;
                mediaQueueData.zzi = field10;
                mediaQueueData.zzj = field11;
                return mediaQueueData;
            }
            // MediaQueueItem layout: a nested MediaInfo at 2, an int at 3, a boolean at 4, three
            // doubles at 5 to 7, a long array at 8 and text at 9.
            case 13: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                MediaInfo mediaInfo = null;
                int field3 = 0;
                boolean field4 = false;
                double field5 = 0.0d;
                double field6 = 0.0d;
                double field7 = 0.0d;
                long[] field8 = null;
                String field9 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            mediaInfo = (MediaInfo) TextStreamsKt.createParcelable(parcel, readHeader, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.readDouble(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.readDouble(parcel, readHeader);
                            break;
                        case 7:
                            field7 = TextStreamsKt.readDouble(parcel, readHeader);
                            break;
                        case 8:
                            // The long array comes from createLongArray and stays null when id 8
                            // is absent.
                            field8 = TextStreamsKt.createLongArray(parcel, readHeader);
                            break;
                        case 9:
                            field9 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Arguments follow ids 2 to 9 in order. The three doubles keep their relative
                // order, so swapping two of them would compile but send values to the wrong place.
                return new MediaQueueItem(mediaInfo, field3, field4, field5, field6, field7, field8, field9);
            }
            // MediaStatus layout with twenty-one fields at ids 2 to 22. It mixes ints, longs,
            // doubles, booleans, a long array, text, a MediaQueueItem list and four nested
            // objects.
            case 14: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                MediaInfo mediaInfo = null;
                long field3 = 0;
                int field4 = 0;
                double field5 = 0.0d;
                int field6 = 0;
                int field7 = 0;
                long field8 = 0;
                long field9 = 0;
                double field10 = 0.0d;
                boolean field11 = false;
                long[] field12 = null;
                int field13 = 0;
                int field14 = 0;
                String field15 = null;
                int field16 = 0;
                ArrayList queueItems = null;
                boolean field18 = false;
                AdBreakStatus adBreakStatus = null;
                VideoInfo videoInfo = null;
                MediaLiveSeekableRange mediaLiveSeekableRange = null;
                MediaQueueData mediaQueueData = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            mediaInfo = (MediaInfo) TextStreamsKt.createParcelable(parcel, readHeader, MediaInfo.CREATOR);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.readDouble(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 7:
                            field7 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 8:
                            field8 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 9:
                            field9 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 10:
                            field10 = TextStreamsKt.readDouble(parcel, readHeader);
                            break;
                        case 11:
                            field11 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 12:
                            field12 = TextStreamsKt.createLongArray(parcel, readHeader);
                            break;
                        case 13:
                            field13 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 14:
                            field14 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 15:
                            field15 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 16:
                            field16 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 17:
                            // Queue items use MediaQueueItem.CREATOR, so each element is read with
                            // the id-13 layout when that creator is a zza.
                            queueItems = TextStreamsKt.createTypedList(parcel, readHeader, MediaQueueItem.CREATOR);
                            break;
                        case 18:
                            field18 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 19:
                            // Ids 19 to 22 nest AdBreakStatus, VideoInfo, MediaLiveSeekableRange
                            // and MediaQueueData, each null when absent.
                            adBreakStatus = (AdBreakStatus) TextStreamsKt.createParcelable(parcel, readHeader, AdBreakStatus.CREATOR);
                            break;
                        case 20:
                            videoInfo = (VideoInfo) TextStreamsKt.createParcelable(parcel, readHeader, VideoInfo.CREATOR);
                            break;
                        case 21:
                            mediaLiveSeekableRange = (MediaLiveSeekableRange) TextStreamsKt.createParcelable(parcel, readHeader, MediaLiveSeekableRange.CREATOR);
                            break;
                        case 22:
                            mediaQueueData = (MediaQueueData) TextStreamsKt.createParcelable(parcel, readHeader, MediaQueueData.CREATOR);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor receives ids 2 to 22 in strict order. Because several
                // neighbouring arguments share types, such as the ints from ids 6 and 7 or the
                // longs from ids 8 and 9, a misplaced argument would still compile.
                return new MediaStatus(mediaInfo, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, queueItems, field18, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
            }
            // MediaTrack layout: a long at 2, ints at 3 and 8, text at 4 to 7, a string list at 9,
            // and JSON text at 10 that is parsed after the loop.
            case 15: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                ArrayList field9 = null;
                String jsonString = null;
                int field3 = 0;
                int field8 = 0;
                long field2 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 7:
                            field7 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 8:
                            field8 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 9:
                            // A list of strings built by createStringList, left null when id 9 is
                            // absent.
                            field9 = TextStreamsKt.createStringList(parcel, readHeader);
                            break;
                        case 10:
                            jsonString = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                Pattern pattern = CastUtils.zzb;
                JSONObject jSONObject = null;
                // Parsing works as in the MediaError branch: absent text or text that fails to
                // parse both give a null JSONObject.
                if (jsonString != null) {
                    try {
                        jSONObject = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        // Malformed JSON is treated as absent.
                    }
                }
                // The first eight arguments follow ids 2 to 9, and the parsed JSON from id 10
                // comes last.
                return new MediaTrack(field2, field3, field4, field5, field6, field7, field8, field9, jSONObject);
            }
            // ApplicationMetadata layout: text at 2, 3, 6, 8 and 9, a string list at 5, a Uri at
            // 7, nullable Booleans at 10 and 11, and an int at 12.
            case 16: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                ArrayList field5 = null;
                String field6 = null;
                Uri uri = null;
                String field8 = null;
                String field9 = null;
                Boolean field10 = null;
                Boolean field11 = null;
                int field12 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 4:
                            // The image list is read past but not kept.
                            TextStreamsKt.createTypedList(parcel, readHeader, WebImage.CREATOR);
                            break;
                        case 5:
                            field5 = TextStreamsKt.createStringList(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 7:
                            // The Uri is rebuilt through Uri.CREATOR from the Android framework,
                            // and is null when id 7 is absent.
                            uri = (Uri) TextStreamsKt.createParcelable(parcel, readHeader, Uri.CREATOR);
                            break;
                        case 8:
                            field8 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 9:
                            field9 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 10:
                            // A nullable Boolean, so an absent id 10 or 11 stays null instead of
                            // becoming false.
                            field10 = TextStreamsKt.readBooleanObject(parcel, readHeader);
                            break;
                        case 11:
                            field11 = TextStreamsKt.readBooleanObject(parcel, readHeader);
                            break;
                        case 12:
                            field12 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Ten arguments, taken from every id except 4, since the image list read for id 4
                // is not passed on.
                return new ApplicationMetadata(field2, field3, field5, field6, uri, field8, field9, field10, field11, field12);
            }
            // TextTrackStyle layout: a float at 2, ints at 3 to 9 and at 11 and 12, and text at 10
            // and 13.
            case 17: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field10 = null;
                String field13 = null;
                float field2 = 0.0f;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                int field8 = 0;
                int field9 = 0;
                int field11 = 0;
                int field12 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            // The float takes the same two steps as the zzar layout: zzb with
                            // width 4, then a direct readFloat.
                            TextStreamsKt.zzb(parcel, readHeader, 4);
                            field2 = parcel.readFloat();
                            break;
                        case 3:
                            field3 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 7:
                            field7 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 8:
                            field8 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 9:
                            field9 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 10:
                            field10 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 11:
                            field11 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 12:
                            field12 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 13:
                            field13 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Ids 2 to 13 in order. The text fields land in the ninth and twelfth positions,
                // between the int runs.
                return new TextTrackStyle(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
            }
            // VastAdsRequest layout, with two text fields at ids 2 and 3. Any other id is skipped,
            // and id 3 is handled in the last branch.
            case 18: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 2) {
                        field2 = TextStreamsKt.createString(parcel, readHeader);
                    } else if (fieldId != 3) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        field3 = TextStreamsKt.createString(parcel, readHeader);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new VastAdsRequest(field2, field3);
            }
            // VideoInfo layout, with three ints at ids 2, 3 and 4, each 0 when absent.
            case 19: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 2) {
                        field2 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId == 3) {
                        field3 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId != 4) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        field4 = TextStreamsKt.readInt(parcel, readHeader);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new VideoInfo(field2, field3, field4);
            }
            // CastDevice layout with nineteen fields at ids 2 to 20. It includes a WebImage list,
            // a byte array, a nested zzaa, a nullable Integer and a nullable Boolean.
            case 20: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                ArrayList images = null;
                String field11 = null;
                String field12 = null;
                String field14 = null;
                byte[] field15 = null;
                String field16 = null;
                zzaa field18 = null;
                Integer field19 = null;
                Boolean field20 = null;
                int field7 = 0;
                int field9 = 0;
                // Unlike the other ints, this one starts at -1, so a parcel without id 10 gives -1
                // instead of 0.
                int field10 = -1;
                int field13 = 0;
                boolean field17 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 2:
                            field2 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 7:
                            field7 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 8:
                            images = TextStreamsKt.createTypedList(parcel, readHeader, WebImage.CREATOR);
                            break;
                        case 9:
                            field9 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 10:
                            field10 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 11:
                            field11 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 12:
                            field12 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 13:
                            field13 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 14:
                            field14 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 15: {
                            // Same size-then-reposition steps as the string array in the
                            // AdBreakInfo branch: a size of 0 gives null, and otherwise the cursor
                            // is set to the saved start plus the size after createByteArray.
                            int readSize = TextStreamsKt.readSize(parcel, readHeader);
                            int dataPosition = parcel.dataPosition();
                            if (readSize == 0) {
                                field15 = null;
                                break;
                            } else {
                                byte[] createByteArray = parcel.createByteArray();
                                field15 = createByteArray;
                                parcel.setDataPosition(dataPosition + readSize);
                                break;
                            }
                        }
                        case 16:
                            field16 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 17:
                            field17 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 18:
                            // Built through zzaa.CREATOR, and null when id 18 is absent.
                            field18 = (zzaa) TextStreamsKt.createParcelable(parcel, readHeader, zzaa.CREATOR);
                            break;
                        case 19: {
                            // Same nullable Integer steps as id 4 of MediaError: a size of 0 keeps
                            // null, and otherwise zza is given the size and the int is boxed.
                            int readSize = TextStreamsKt.readSize(parcel, readHeader);
                            if (readSize == 0) {
                                field19 = null;
                                break;
                            } else {
                                TextStreamsKt.zza(parcel, readSize);
                                field19 = Integer.valueOf(parcel.readInt());
                                break;
                            }
                        }
                        case 20:
                            field20 = TextStreamsKt.readBooleanObject(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Arguments follow ids 2 to 20 in order, with the WebImage list from id 8 placed
                // seventh, after the int from id 7.
                return new CastDevice(field2, field3, field4, field5, field6, field7, images, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20);
            }
            // WebImage layout, the first here to use field id 1: int 1, Uri 2, ints 3 and 4. The
            // if chain checks 1, 2 and 3, skips anything other than 4, and reads 4 last.
            case 21: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                Uri uri = null;
                int field1 = 0;
                int field4 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 1) {
                        field1 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId == 2) {
                        uri = (Uri) TextStreamsKt.createParcelable(parcel, readHeader, Uri.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId != 4) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        field4 = TextStreamsKt.readInt(parcel, readHeader);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor order is ids 1, 2, 3 and 4, even though field4 is declared
                // before field3 above.
                return new WebImage(field1, uri, field3, field4);
            }
            // TelemetryData layout, with an int at 1 and a list of MethodInvocation at 2.
            case 22: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                ArrayList methodInvocations = null;
                int field1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 1) {
                        field1 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId != 2) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        methodInvocations = TextStreamsKt.createTypedList(parcel, readHeader, MethodInvocation.CREATOR);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // The list from id 2 goes first and the int from id 1 second, the reverse of
                // field-id order.
                return new TelemetryData(methodInvocations, field1);
            }
            // MethodInvocation layout, with nine fields at ids 1 to 9: ints at 1 to 3, 8 and 9,
            // longs at 4 and 5, and text at 6 and 7.
            case 23: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                // Starts at -1, so a parcel without id 9 gives -1 rather than 0.
                int field9 = -1;
                long field4 = 0;
                long field5 = 0;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 1:
                            field1 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 2:
                            field2 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 4:
                            field4 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.readLong(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 7:
                            field7 = TextStreamsKt.createString(parcel, readHeader);
                            break;
                        case 8:
                            field8 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 9:
                            field9 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Arguments follow ids 1 through 9 in order.
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            // zat layout: int 1, an Account at 2 built by the Android framework creator, int 3,
            // and a GoogleSignInAccount at 4.
            case 24: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int field3 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 1) {
                        field1 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId == 2) {
                        account = (Account) TextStreamsKt.createParcelable(parcel, readHeader, Account.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId != 4) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) TextStreamsKt.createParcelable(parcel, readHeader, GoogleSignInAccount.CREATOR);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // The constructor order is ids 1, 2, 3 and 4, with null for either account object
                // when its id is absent.
                return new zat(field1, account, field3, googleSignInAccount);
            }
            // zav layout: int 1, a binder at 2, a ConnectionResult at 3, and booleans at 4 and 5.
            case 25: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                int field1 = 0;
                IBinder iBinder = null;
                ConnectionResult connectionResult = null;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 1) {
                        field1 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId == 2) {
                        // readIBinder takes the header and returns the binder. A parcel without id
                        // 2 passes null.
                        iBinder = TextStreamsKt.readIBinder(parcel, readHeader);
                    } else if (fieldId == 3) {
                        connectionResult = (ConnectionResult) TextStreamsKt.createParcelable(parcel, readHeader, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = TextStreamsKt.readBoolean(parcel, readHeader);
                    } else if (fieldId != 5) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        field5 = TextStreamsKt.readBoolean(parcel, readHeader);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zav(field1, iBinder, connectionResult, field4, field5);
            }
            // RootTelemetryConfiguration layout: int 1, booleans 2 and 3, ints 4 and 5, each
            // defaulting to 0 or false.
            case 26: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                int field1 = 0;
                boolean field2 = false;
                boolean field3 = false;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 1) {
                        field1 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId == 2) {
                        field2 = TextStreamsKt.readBoolean(parcel, readHeader);
                    } else if (fieldId == 3) {
                        field3 = TextStreamsKt.readBoolean(parcel, readHeader);
                    } else if (fieldId == 4) {
                        field4 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId != 5) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        field5 = TextStreamsKt.readInt(parcel, readHeader);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new RootTelemetryConfiguration(field1, field2, field3, field4, field5);
            }
            // The only branch without a header loop: the BinderWrapper constructor reads the
            // parcel itself, so its format is defined there and not here.
            case 27:
                return new BinderWrapper(parcel);
            // zzk layout: a Bundle at 1, a Feature array at 2, an int at 3, and a nested
            // ConnectionTelemetryConfiguration at 4, which uses the default branch layout when
            // that creator is a zza.
            case 28: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                int field3 = 0;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    char fieldId = (char) readHeader;
                    if (fieldId == 1) {
                        bundle = TextStreamsKt.createBundle(parcel, readHeader);
                    } else if (fieldId == 2) {
                        // createTypedArray returns a generic array that is cast to Feature[],
                        // built element by element through Feature.CREATOR.
                        features = (Feature[]) TextStreamsKt.createTypedArray(parcel, readHeader, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = TextStreamsKt.readInt(parcel, readHeader);
                    } else if (fieldId != 4) {
                        TextStreamsKt.skipUnknownField(parcel, readHeader);
                    } else {
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) TextStreamsKt.createParcelable(parcel, readHeader, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Filled like the queue classes: ids 1 to 4 go to zza to zzd in order.
                zzk result = new zzk();
                result.zza = bundle;
                result.zzb = features;
                result.zzc = field3;
                result.zzd = connectionTelemetryConfiguration;
                return result;
            }
            // Reached by every class id other than 0 to 28. ConnectionTelemetryConfiguration
            // layout: a nested RootTelemetryConfiguration at 1, booleans at 2 and 3, int arrays at
            // 4 and 6, and an int at 5.
            default: {
                int validateObjectHeader = TextStreamsKt.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                boolean field2 = false;
                boolean field3 = false;
                int[] field4 = null;
                int field5 = 0;
                int[] field6 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = parcel.readInt();
                    switch ((char) readHeader) {
                        case 1:
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) TextStreamsKt.createParcelable(parcel, readHeader, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            field2 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 3:
                            field3 = TextStreamsKt.readBoolean(parcel, readHeader);
                            break;
                        case 4:
                            // createIntArray leaves null when the id is absent; the same holds for
                            // id 6.
                            field4 = TextStreamsKt.createIntArray(parcel, readHeader);
                            break;
                        case 5:
                            field5 = TextStreamsKt.readInt(parcel, readHeader);
                            break;
                        case 6:
                            field6 = TextStreamsKt.createIntArray(parcel, readHeader);
                            break;
                        default:
                            TextStreamsKt.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                TextStreamsKt.ensureAtEnd(parcel, validateObjectHeader);
                // Arguments follow ids 1 through 6 in order. The nested root configuration is null
                // if id 1 is missing.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, field2, field3, field4, field5, field6);
            }
        }
    }

    /**
     * Returns an empty typed array of the requested length for the type chosen by the class id,
     * with every element null.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The case numbers must match those in createFromParcel one for one. A mismatch would give
        // arrays of a different type from the objects created, and storing those objects would
        // fail at run time. A negative size makes the array creation throw
        // NegativeArraySizeException.
        switch (this.$r8$classId) {
            case 0:
                return new AdBreakClipInfo[size];
            case 1:
                return new CredentialsData[size];
            case 2:
                return new zzar[size];
            case 3:
                return new zzat[size];
            case 4:
                return new AdBreakInfo[size];
            case 5:
                return new LaunchOptions[size];
            case 6:
                return new MediaError[size];
            case 7:
                return new MediaInfo[size];
            case 8:
                return new MediaLiveSeekableRange[size];
            case 9:
                return new AdBreakStatus[size];
            case 10:
                return new MediaMetadata[size];
            case 11:
                return new MediaQueueContainerMetadata[size];
            case 12:
                return new MediaQueueData[size];
            case 13:
                return new MediaQueueItem[size];
            case 14:
                return new MediaStatus[size];
            case 15:
                return new MediaTrack[size];
            case 16:
                return new ApplicationMetadata[size];
            case 17:
                return new TextTrackStyle[size];
            case 18:
                return new VastAdsRequest[size];
            case 19:
                return new VideoInfo[size];
            case 20:
                return new CastDevice[size];
            case 21:
                return new WebImage[size];
            case 22:
                return new TelemetryData[size];
            case 23:
                return new MethodInvocation[size];
            case 24:
                return new zat[size];
            case 25:
                return new zav[size];
            case 26:
                return new RootTelemetryConfiguration[size];
            case 27:
                return new BinderWrapper[size];
            case 28:
                return new zzk[size];
            // Like the default branch of createFromParcel, any id outside 0 to 28 gives a
            // ConnectionTelemetryConfiguration array.
            default:
                return new ConnectionTelemetryConfiguration[size];
        }
    }
}

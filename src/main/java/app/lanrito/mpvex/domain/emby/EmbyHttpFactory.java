/*
 * One Function0 whose invoke switches on the classId byte fixed at construction. Cases 0, 4 and 5
 * build OkHttp clients from EmbyHttp.baseBuilder with different timeouts, case 6 yields a string,
 * and most other cases build kotlinx list or map serializers for strings, ints or Emby model
 * types. Each call builds a fresh object; EmbyHttp wraps cases 0, 4 and 5 in Lazy so each of those
 * clients is built only once.
 */
package app.lanrito.mpvex.domain.emby;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import okhttp3.OkHttpClient;

public final class EmbyHttpFactory implements Function0 {
    /**
     * Picks the branch in invoke; any value not listed, such as 29 or a negative byte, takes the
     * default map serializer.
     */
    public final byte classId;

    public EmbyHttpFactory(byte classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                {
                    // The shared client keeps baseBuilder's limits unchanged: 15 s connect, 60 s
                    // read and 30 s write.
                    OkHttpClient.Builder builder = EmbyHttp.baseBuilder();
                    return new OkHttpClient(builder);
                }
            case 1:
                // androidx.sqlite's own lazy (FrameworkSQLiteDatabase), merged in by R8; the library holds it.
                return null;
            case 2:
                // Cases 2, 8–10, 12, 17, 21, 22 and 24–26 all give the same List<String>
                // serializer shape, and cases 3, 7, 11, 19 and the default all give Map<String,
                // String>; they differ only in classId.
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 3:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            case 4:
                {
                    OkHttpClient.Builder builder = EmbyHttp.baseBuilder();
                    // Only connect and read are overridden, so write stays at 30 s and the shared
                    // pool and both interceptors carry over, giving 30/120/30 s.
                    builder.connectTimeout(30L, TimeUnit.SECONDS);
                    builder.readTimeout(120L, TimeUnit.SECONDS);
                    return new OkHttpClient(builder);
                }
            case 5:
                {
                    OkHttpClient.Builder builder = EmbyHttp.baseBuilder();
                    // Shorter limits for the images client: 10 s connect and 30 s read, with write
                    // still at 30 s.
                    builder.connectTimeout(10L, TimeUnit.SECONDS);
                    builder.readTimeout(30L, TimeUnit.SECONDS);
                    return new OkHttpClient(builder);
                }
            case 6:
                // Serves as the initial EmbyHttp.tokenHolder.
                return "";
            case 7:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            case 8:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 9:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 10:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 11:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            case 12:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 13:
                // A list serializer around EmbyItem's serializer from its companion, built anew on
                // each call.
                return new ArrayListSerializer(EmbyItem.Companion.serializer());
            case 14:
                return new ArrayListSerializer(EmbyItem.Companion.serializer());
            case 15:
                return new ArrayListSerializer(EmbyMediaSource.Companion.serializer());
            case 16:
                return new ArrayListSerializer(EmbyPerson.Companion.serializer());
            case 17:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 18:
                return new ArrayListSerializer(EmbyStudio.Companion.serializer());
            case 19:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            case 20:
                return new ArrayListSerializer(EmbyItem.Companion.serializer());
            case 21:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 22:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 23:
                // The only case whose elements are Int values.
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            case 24:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 25:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 26:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 27:
                return new ArrayListSerializer(EmbyMediaStream.Companion.serializer());
            case 28:
                return new ArrayListSerializer(EmbyRemoteImageInfo.Companion.serializer());
            default:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
        }
    }
}

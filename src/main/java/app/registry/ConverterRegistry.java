/*
 * Holds decoders in named buckets and answers lookups by walking the buckets in priority order
 * and, inside each bucket, in registration order. A bucket joins the end of the priority list when
 * a converter is first added to it, and setKeyOrder can move named buckets ahead of the rest. All
 * public methods are synchronized on the registry, so registration and lookup do not interleave.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Converters are grouped into named buckets that are searched in priority order
public class ConverterRegistry {
    private final List<String> bucketPriorityList = new ArrayList<>();
    private final Map<String, List<ConverterEntry<?, ?>>> converters = new HashMap<>();

    private static class ConverterEntry<T, R> {
        final ResourceDecoder<T, R> converter;
        private final Class<T> inputType;
        final Class<R> outputType;

        public boolean matches(@NonNull Class<?> inClass, @NonNull Class<?> outClass) {
            // Matches when the stored input type accepts the requested data class and the stored
            // output fits the requested output class; an InputStream-to-Bitmap entry matches a
            // request for FileInputStream to Object.
            return inputType.isAssignableFrom(inClass) && outClass.isAssignableFrom(outputType);
        }

        public ConverterEntry(@NonNull Class<T> inClass, @NonNull Class<R> outClass, ResourceDecoder<T, R> dataConverter) {
            inputType = inClass;
            outputType = outClass;
            converter = dataConverter;
        }
    }

    @NonNull
    private synchronized List<ConverterEntry<?, ?>> getOrAddConverterList(@NonNull String bucket) {
        List<ConverterEntry<?, ?>> converterList;
        // Touching an unknown bucket appends it to the priority list, so a bucket not named by
        // setKeyOrder is searched after the named ones.
        if (!bucketPriorityList.contains(bucket)) {
            bucketPriorityList.add(bucket);
        }

        converterList = converters.get(bucket);
        if (converterList == null) {
            converterList = new ArrayList<>();
            converters.put(bucket, converterList);
        }
        return converterList;
    }

    public synchronized void setKeyOrder(@NonNull List<String> order) {
        // Listed buckets come first, in the given order; previously known buckets that are not
        // listed follow in their old relative order. With previous [a, b, c] and order [c, x], the
        // result is [c, x, a, b].
        List<String> previousBuckets = new ArrayList<>(bucketPriorityList);
        bucketPriorityList.clear();
        bucketPriorityList.addAll(order);
        for (String bucket : previousBuckets) {
            if (!order.contains(bucket)) {
                bucketPriorityList.add(bucket);
            }
        }
    }

    public synchronized <T, R> void addConverter(@NonNull String toAppend, @NonNull ResourceDecoder<T, R> converter, @NonNull Class<T> dataClass, @NonNull Class<R> dataClass1) {
        // Later additions to a bucket are tried after earlier ones.
        getOrAddConverterList(toAppend).add(new ConverterEntry(dataClass, dataClass1, converter));
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> getRegisteredOutputs(@NonNull Class<T> dataClass, @NonNull Class<R> outClass) {
        List<Class<R>> outputs = new ArrayList<>();
        for (String bucket : bucketPriorityList) {
            List<ConverterEntry<?, ?>> bucketConverters = converters.get(bucket);
            if (bucketConverters == null) { }else{
                for (ConverterEntry converterEntry : bucketConverters) {
                    if (converterEntry.matches(dataClass, outClass)) {
                        // Each output class is reported once, at the position of its first
                        // matching entry.
                        if (!outputs.contains(converterEntry.outputType)) {
                            outputs.add(converterEntry.outputType);
                        }
                    }
                }
            }
        }
        return outputs;
    }


    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> getConverters(@NonNull Class<T> dataClass, @NonNull Class<R> dataClass1) {
        // Unlike getRegisteredOutputs, every matching decoder is returned without removing
        // duplicates; an empty list means nothing matched.
        List list = new ArrayList();

        for (String bucket : bucketPriorityList) {
            List<ConverterEntry<?, ?>> converterList = converters.get(bucket);
            if (converterList != null) {
                for (ConverterEntry converterEntry : converterList) {
                    if (converterEntry.matches(dataClass, dataClass1)) {
                        list.add(converterEntry.converter);
                    }
                }
            }
        }
        return list;
    }

}

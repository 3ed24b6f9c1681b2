/*
 * Static helpers for the theme and view layer and nearby app code. They cover theme attribute
 * lookup, which the boolean, int and required getters build on through resolveThemeAttribute, plus
 * colour, drawable and tint loading, expand, collapse and circular reveal animations, and pushing
 * elevation into ElevatedShapeDrawable state. Further helpers schedule the periodic background
 * job, check purchase signatures and build executors and service components. The class keeps no
 * fields, so any shared state lives in the objects passed in or in AppPreferences and system
 * services. The colour and drawable loaders share one order: a resource id is loaded through the
 * context first, and the array's own decoding is the fallback.
 */
package app.theme.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.view.animation.Animation;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

import app.theme.util.elevation.ElevationOverlay;
import app.theme.util.reveal.RevealWidget;
import app.theme.util.shape.AlternateShapeStrategy;
import app.theme.util.shape.DefaultShapeStrategy;
import app.theme.util.shape.ElevatedShapeDrawable;
import app.theme.util.shape.ShapeStrategy;
import infra.components.ComponentDependency;
import infra.components.ConstantFactory;
import infra.components.ServiceComponent;
import infra.crash.internal.common.NamedThreadFactory;
import infra.crash.internal.common.ShutdownHookTask;
import infra.platform.ContextVersionFactory;
import infra.platform.SdkVersionInfo;
import infra.platform.SdkVersionInfoValue;
import infra.platform.ValueExtractor;
import app.settings2.AppPreferences;
import app.settings2.CollapseAnimation;
import app.settings2.ExpandAnimation;

import com.google.android.gms.location.LocationRequest;
import com.lorvovex.weather.service.BackgroundUpdateService;

import app.http.RequestUrl;

import app.weather.model.SavedLocation;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.KotlinVersion;

public final class ViewUtils {
    /**
     * Finds the longest start delay plus duration among the animators, then puts a do-nothing
     * ValueAnimator of that length at index 0 so the set lasts as long as its slowest child. For
     * example, children of (delay 100, duration 200) and (delay 0, duration 250) give a 300 ms
     * filler. The caller's list is changed in place, so it must accept add.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> animators) {
        int size = animators.size();
        int index = 0;
        long totalDuration = 0;
        while (index < size) {
            Animator animator = animators.get(index);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
            index++;
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(totalDuration);
        animators.add(0, ofInt);
        animatorSet.playTogether(animators);
    }

    public static String toUrlString(RequestUrl url) {
        String path = url.path();
        String query = url.query();
        // Only a null query drops the separator, so an empty but non-null query still ends the
        // result with "?".
        if (query == null) {
            return path;
        }
        return path + "?" + query;
    }

    public static TypedValue resolveThemeAttribute(Context context, int attribute) {
        // Resolves the attribute against the context's theme and follows references. It returns
        // null when the theme has no value, and the getters below treat that as their default or
        // failure case.
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getBooleanAttribute(Context context, int attribute, boolean defaultValue) {
        TypedValue value = resolveThemeAttribute(context, attribute);
        // Only a resolved value of boolean type replaces the default, and any nonzero data counts
        // as true. An integer-typed attribute is ignored and the default is kept.
        if (!(value == null || value.type != TypedValue.TYPE_INT_BOOLEAN)) {
            defaultValue = value.data != 0;
        }
        return defaultValue;
    }

    public static int getThemeDataOrDefault(Context context, int attribute, int defaultValue) {
        TypedValue value = resolveThemeAttribute(context, attribute);
        // Returns the raw data word whatever the value's type, so the caller must know how to read
        // it, for example as a packed colour.
        return value != null ? value.data : defaultValue;
    }

    public static int getRequiredAttributeValue(Context context, int attribute, String componentName) {
        TypedValue value = resolveThemeAttribute(context, attribute);
        if (value != null) {
            return value.data;
        }
        // Reached only when the theme cannot resolve the attribute. The message names the
        // component and the attribute's resource name, and getResourceName itself throws if the id
        // is not a resource.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attribute)));
    }

    public static int getViewThemeAttribute(View view, int attribute) {
        // The view's canonical class name becomes the component named in the error message.
        return getRequiredAttributeValue(view.getContext(), attribute, view.getClass().getCanonicalName());
    }

    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int attr) {
        // Loading through the context first resolves a colour state list resource against the
        // context's theme. The array's decoding is used when the attribute is absent, holds no
        // resource id (a literal colour), or the context returns null.
        if (typedArray.hasValue(attr)) {
            int resourceId = typedArray.getResourceId(attr, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = context.getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(attr);
    }

    public static ColorStateList getColorStateListFromWrapper(Context context, TintTypedArray attributes, int attr) {
        // Same lookup order as getColorStateListFromArray, applied to AppCompat's TintTypedArray
        // wrapper.
        if (attributes.hasValue(attr)) {
            int resourceId = attributes.getResourceId(attr, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = context.getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(attr);
    }

    /**
     * Same lookup order for drawables: an explicit resource id goes through AppCompatResources,
     * otherwise the array decodes the value itself.
     */
    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int attr) {
        if (typedArray.hasValue(attr)) {
            int resourceId = typedArray.getResourceId(attr, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(attr);
    }

    public static Resources createLocalizedResources(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration is copied so the context's own resources stay in their current locale.
        // Only the returned Resources use the stored language preference.
        Configuration configuration2 = new Configuration(configuration);
        configuration2.setLocale(new Locale(AppPreferences.getInstance(context).getLanguage()));
        return context.createConfigurationContext(configuration2).getResources();
    }

    public static LocationRequest createLocationRequest() {
        // 10000 is passed to the static r and stored in c_4. Unless e is set, d becomes 10000 /
        // 6.0, which truncates to 1666. 15000 is then passed to r and stored in i, and q receives
        // 100.
        LocationRequest locationRequest = new LocationRequest();
        LocationRequest.r(10000);
        locationRequest.c_4 = 10000;
        if (!locationRequest.e) {
            locationRequest.d = (long) (((double) 10000) / 6.0d);
        }
        LocationRequest.r(15000);
        locationRequest.i = 15000;
        locationRequest.q(100);
        return locationRequest;
    }

    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        String str;
        StringBuilder sb = new StringBuilder();
        // The date part is picked first, so a bad date style throws before the time style is
        // looked at. For example, (MEDIUM, SHORT) yields the pattern "MMM d, yyyy h:mm a". The
        // patterns are fixed and US-locale whatever the device locale.
        if (dateStyle == DateFormat.FULL) {
            str = "EEEE, MMMM d, yyyy";
        } else if (dateStyle == DateFormat.LONG) {
            str = "MMMM d, yyyy";
        } else if (dateStyle == DateFormat.MEDIUM) {
            str = "MMM d, yyyy";
        } else if (dateStyle == DateFormat.SHORT) {
            str = "M/d/yy";
        } else {
            throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        sb.append(str);
        sb.append(" ");
        // FULL and LONG time styles share one pattern, and only they include the zone.
        if (timeStyle == DateFormat.FULL || timeStyle == DateFormat.LONG) {
            str = "h:mm:ss a z";
        } else if (timeStyle == DateFormat.MEDIUM) {
            str = "h:mm:ss a";
        } else if (timeStyle == DateFormat.SHORT) {
            str = "h:mm a";
        } else {
            throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        sb.append(str);
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    public static void animateExpand(View view, boolean slow) {
        // Measures the view before its height is forced to 0. This captures the full target
        // height, and the animation then grows the view from nothing.
        view.measure(-1, -2);
        int measuredHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ExpandAnimation expandAnimation = new ExpandAnimation(view, measuredHeight);
        if (slow) {
            // Duration is the height in dp divided by 0.4 (slow) or 0.75 (fast). For example, 300
            // px at density 2 is 150 dp, which gives 375 ms slow or 200 ms fast.
            expandAnimation.setDuration((long) (((float) measuredHeight) / view.getContext().getResources().getDisplayMetrics().density / 0.4));
        } else {
            expandAnimation.setDuration((long) (((float) measuredHeight) / view.getContext().getResources().getDisplayMetrics().density / 0.75));
        }
        view.startAnimation(expandAnimation);
    }

    public static void animateCollapse(View view, boolean slow) {
        // Uses the last measured height without measuring again, so the view should already be
        // laid out. A never-measured view gives height 0 and a zero-length animation.
        int measuredHeight = view.getMeasuredHeight();
        CollapseAnimation collapseAnimation = new CollapseAnimation(view, measuredHeight);
        if (slow) {
            collapseAnimation.setDuration((long) (((float) measuredHeight) / view.getContext().getResources().getDisplayMetrics().density / 0.4));
        } else {
            collapseAnimation.setDuration((long) (((float) measuredHeight) / view.getContext().getResources().getDisplayMetrics().density / 0.75));
        }
        view.startAnimation(collapseAnimation);
    }

    public static boolean isWeatherJobScheduled(Context context) {
        // Looks for a pending job with the same id that scheduleWeatherJob registers. A missing
        // scheduler counts as not scheduled.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (it.hasNext()) {
                if (it.next().getId() == 1298) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void scheduleWeatherJob(Context context) {
        int networkType = JobInfo.NETWORK_TYPE_UNMETERED;
        // The user's cellular preference widens the network requirement from unmetered to any
        // network.
        if (AppPreferences.getInstance(context).isBackgroundUpdateOnCellular()) {
            Log.d("ServiceScheduler", "scheduleJob: using network type any");
            networkType = JobInfo.NETWORK_TYPE_ANY;
        } else {
            Log.d("ServiceScheduler", "scheduleJob: using network type unmetered");
        }
        JobInfo.Builder builder = new JobInfo.Builder(1298, new ComponentName(context, BackgroundUpdateService.class));
        builder.setRequiredNetworkType(networkType);
        // The job is persisted so it can survive a reboot. Its period is 900000 ms, 15 minutes.
        // Scheduling under an existing id replaces the earlier job rather than adding a second
        // one.
        builder.setRequiresCharging(false).setPersisted(true);
        builder.setPeriodic(900000);
        // Unlike isWeatherJobScheduled, the scheduler is not null-checked here. The result is only
        // logged, so callers get no success signal.
        if (((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(builder.build()) == JobScheduler.RESULT_SUCCESS) {
            Log.d("ServiceScheduler", "scheduleJob: Job Scheduled successfully");
        } else {
            Log.d("ServiceScheduler", "scheduleJob: Job not scheduled");
        }
    }

    public static boolean isRequestBodyAllowed(String method) {
        // The comparison is exact and case-sensitive, so "get" counts as allowing a body. A null
        // method throws NullPointerException.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static float lerp(float start, float end, float fraction) {
        // Fraction 0 gives start and 1 gives end. Values outside that range are not clamped, so
        // lerp(10, 20, 1.5) is 30 - 5 = 25.
        return (fraction * end) + ((1.0f - fraction) * start);
    }

    // 2xx and 4xx map to 0, 3xx and everything else to 1
    public static int classifyStatusCode(int statusCode) {
        // Range bounds are inclusive, so 299 returns 0 while 300 and 199 return 1.
        if (statusCode >= 200 && statusCode <= 299) {
            return 0;
        }
        if (statusCode >= 300 && statusCode <= 399) {
            return 1;
        }
        if (statusCode >= 400 && statusCode <= 499) {
            return 0;
        }
        return 1;
    }

    public static void setInterpolation(View v, float elevation) {
        Drawable background = v.getBackground();
        // Views whose background is not an ElevatedShapeDrawable are left untouched. The drawable
        // recomputes only when the stored elevation actually changes.
        if (background instanceof ElevatedShapeDrawable) {
            ElevatedShapeDrawable drawable = (ElevatedShapeDrawable) background;
            ElevatedShapeDrawable.DrawableState state = drawable.state;
            if (state.elevation != elevation) {
                state.elevation = elevation;
                drawable.updateElevation();
            }
        }
    }

    public static void setParentElevation(View view, ElevatedShapeDrawable drawable) {
        ElevationOverlay overlay = drawable.state.overlay;
        // Parent elevation is tracked only when an overlay exists and is enabled, because
        // otherwise it would not affect the drawable.
        if (overlay != null && overlay.enabled) {
            ViewParent parent = view.getParent();
            float parentElevation = 0.0f;
            // sum the elevations of all ancestor views
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                parentElevation += parentView.getElevation();
            }
            ElevatedShapeDrawable.DrawableState state = drawable.state;
            // Skipping an unchanged value avoids recomputing the drawable on every call, for
            // example during repeated layout passes.
            if (state.parentElevation != parentElevation) {
                state.parentElevation = parentElevation;
                drawable.updateElevation();
            }
        }
    }

    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int compositeColorWithAlpha(int backgroundColor, int foregroundColor, float alphaFactor) {
        // Scales the foreground's own alpha by the factor, rounds it, and composites the result
        // over the background. For example, alpha 200 with factor 0.5 becomes 100. The product
        // must stay within 0 to 255, which ColorUtils.setAlphaComponent enforces.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foregroundColor, Math.round(((float) Color.alpha(foregroundColor)) * alphaFactor)), backgroundColor);
    }

    public static boolean verifyPurchaseSignature(String publicKey, String signedData, String signature) throws IOException {
        boolean empty = TextUtils.isEmpty(signedData);
        boolean verified = false;
        // Any empty input returns false before decoding. The key must be a Base64 X.509 RSA public
        // key. A bad key spec throws IOException, and a Base64 failure on the key string is not
        // caught here, so it reaches the caller.
        if (!empty && !TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(signature)) {
            PublicKey key;
            try {
                byte[] decodedKey = Base64.decode(publicKey, 0);
                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e) {
                String message = "Invalid key specification: " + e;
                Log.d("IABUtil/Security", "generatePublicKey: " + message);
                throw new IOException(message);
            }
            byte[] signatureBytes;
            try {
                // A signature that is not valid Base64 makes the method return false rather than
                // throw.
                signatureBytes = Base64.decode(signature, 0);
            } catch (IllegalArgumentException e) {
                Log.d("IABUtil/Security", "verify: Base64 decoding failed.");
                return verified;
            }
            try {
                Signature instance = Signature.getInstance("SHA1withRSA");
                instance.initVerify(key);
                // The signed text is turned into bytes with the platform default charset, then
                // checked with SHA1withRSA. A missing algorithm is rethrown unchecked, while key
                // or signature errors only log and leave the result false.
                instance.update(signedData.getBytes());
                if (!instance.verify(signatureBytes)) {
                    Log.d("IABUtil/Security", "verify: Signature verification failed.");
                } else {
                    verified = true;
                }
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException e) {
                Log.d("IABUtil/Security", "verify: Invalid key specification.");
            } catch (SignatureException e) {
                Log.d("IABUtil/Security", "verify: Signature exception.");
            }
            return verified;
        }
        Log.d("IABUtil/Security", "verifyPurchase: Purchase verification failed: missing data.");
        return false;
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // Only the integer values 3, 5, 9, 14, 15 and 16 map to modes. Any other value returns the
        // caller's default, which may be null.
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // Returns null, meaning no filter, when either the list or the mode is missing. The colour
        // is chosen for the drawable's current state, and 0 is used if no state matches.
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }

    public static ExecutorService createNamedExecutor(String name) {
        AtomicLong atomicLong = new AtomicLong(1);
        NamedThreadFactory threadFactory = new NamedThreadFactory(name, atomicLong);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // Runs one thread over an unbounded queue, so the discard policy only drops tasks once the
        // executor is shut down. The unconfigurable wrapper stops callers from resizing the pool.
        // Threads are named from the given name with a counter starting at 1.
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, discardPolicy));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The shutdown hook gives queued work up to 2 seconds through ShutdownHookTask when the
        // runtime exits.
        Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownHookTask(name, unconfigurableExecutorService, 2, timeUnit), "Crashlytics Shutdown Hook for " + name));
        return unconfigurableExecutorService;
    }

    public static ServiceComponent<?> createContextComponent(String sdkName, ValueExtractor<Context> extractor) {
        // Registers an SdkVersionInfo component that depends on Context, with
        // ContextVersionFactory computing the value through the extractor. It uses the same type
        // value 1 as createLibraryVersionComponent.
        ServiceComponent.Builder builder = ServiceComponent.builder(SdkVersionInfo.class);
        builder.type = 1;
        builder.addDependency(new ComponentDependency(Context.class, 1, 0));
        builder.setFactory(new ContextVersionFactory(sdkName, extractor));
        return builder.build();
    }

    public static ServiceComponent<?> createLibraryVersionComponent(String sdkName, String version) {
        // The version is fixed at build time and served by a ConstantFactory, so no dependencies
        // are declared.
        SdkVersionInfoValue versionInfo = new SdkVersionInfoValue(sdkName, version);
        ServiceComponent.Builder builder = ServiceComponent.builder(SdkVersionInfo.class);
        builder.type = 1;
        builder.setFactory(new ConstantFactory(versionInfo));
        return builder.build();
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            // Throws without a message, so callers get no detail on which check failed.
            throw new IllegalArgumentException();
        }
    }

    public static Animator createRevealAnimator(RevealWidget revealView, float centerX, float centerY, float endRadius) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The property animator moves the widget's reveal info to the target circle, while the
        // platform reveal below clips the view from the current radius to endRadius. Both run
        // together.
        ObjectAnimator circularReveal = ObjectAnimator.ofObject(revealView, RevealWidget.RevealInfoProperty.REVEAL_INFO, RevealWidget.RevealInfoEvaluator.INSTANCE, new RevealWidget.RevealInfo[]{new RevealWidget.RevealInfo(centerX, centerY, endRadius)});
        RevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        // Reveal info must be set beforehand because it supplies the starting radius. The widget
        // must also be a View for the cast to work.
        if (revealInfo != null) {
            Animator animator = ViewAnimationUtils.createCircularReveal((View) revealView, (int) centerX, (int) centerY, revealInfo.radius, endRadius);
            animatorSet.playTogether(new Animator[]{circularReveal, animator});
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }

    public static ShapeStrategy createMotionStrategy(int type) {
        // Only 1 selects the alternate strategy, and 0 and every other value fall back to the
        // default.
        if (type == 0) {
            return new DefaultShapeStrategy();
        }
        if (type != 1) {
            return new DefaultShapeStrategy();
        }
        return new AlternateShapeStrategy();
    }

    public static String getKotlinVersion() {
        try {
            // Returns null when the Kotlin standard library is not present at runtime.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // Euclidean distance computed in double precision, so (0, 0) to (3, 4) gives 5.
        return (float) Math.hypot((double) (x2 - x1), (double) (y2 - y1));
    }

    public static SavedLocation findAlternateItem(List<SavedLocation> savedLocations) {
        String address = "";
        String region = address;
        // Takes address and region from the first entry named "0". For example, with A named "0"
        // and B named "5" at the same address and region, the loop below returns B.
        for (SavedLocation savedLocation : savedLocations) {
            if (savedLocation.name.equals("0")) {
                address = savedLocation.address;
                region = savedLocation.region;
                break;
            }
        }
        // Gives null when no "0" entry exists, when its address or region is empty, or when no
        // other entry matches both. The first match in list order wins.
        if (!"".equals(address) && !"".equals(region)) {
            for (SavedLocation savedLocation2 : savedLocations) {
                if (address.equals(savedLocation2.address) && region.equals(savedLocation2.region) && !"0".equals(savedLocation2.name)) {
                    return savedLocation2;
                }
            }
        }
        return null;
    }

}

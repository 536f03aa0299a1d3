/*
 * Assembles a dependency graph from an Android Context and exposes two entry points: write()
 * returns the ReferenceChild and read() returns the Children, each taken from its provider. The
 * nested Factory stores the Context through write(Context) and builds the component in write().
 * That order is required, since a missing Context raises IllegalStateException. The children,
 * item, executor and child providers are held in CachingProvider wrappers. The recycle, measure,
 * layout completion, bounding box and swipe factories are built on top of them without a wrapper.
 */
package app;

import android.content.Context;

import java.util.concurrent.Executor;

final class AppComponentImpl extends AppComponent {
   private Provider<Executor> executorProvider;
   private Provider<Context> contextHolder;
   private Provider<ChildrenImpl> childrenProvider;
   private Provider itemProvider;
   private Provider recycleProvider;
   private Provider<Measurement> measureProvider;
   private Provider<LayoutCompletion> layoutCompletedProvider;
   private Provider<BoundingBox.Margin> boundingBoxProvider;
   private Provider<SwipeHandler> swipeProvider;
   private Provider<ReferenceChild> childProvider;

   /**
    * Takes an ignored byte and delegates to the private constructor, which lets the nested Factory
    * build the component.
    */
   AppComponentImpl(Context context, byte unused) {
      this(context);
   }

   // Wires the providers of the dependency graph; shared ones are wrapped so they are created once.
   private AppComponentImpl(Context context) {
      Provider executorFactory = ExecutorFactory.InstanceHolder.INSTANCE;
      // Wraps the executor factory only when it is not already a CachingProvider, so it is never
      // wrapped twice.
      this.executorProvider = !(executorFactory instanceof CachingProvider) ? new CachingProvider<>(executorFactory) : executorFactory;
      // The Context is checked before it is stored, so a null fails here with NullPointerException
      // rather than later inside a provider.
      if (context == null) {
         throw new NullPointerException("instance cannot be null");
      }
      this.contextHolder = new InstanceProvider<>(context);
      StateFactory itemState = StateFactory.InstanceHolder.INSTANCE;
      EndStateFactory itemEnd = EndStateFactory.InstanceHolder.INSTANCE;
      ItemSourceFactory itemSource = new ItemSourceFactory(this.contextHolder, itemState, itemEnd);
      ItemFactory item = new ItemFactory(this.contextHolder, itemSource);
      this.itemProvider = new CachingProvider<>(item);
      DrawFactory draw = DrawFactory.InstanceHolder.INSTANCE;
      DrawOverFactory drawOver = DrawOverFactory.InstanceHolder.INSTANCE;
      // Recycle is not cached, unlike item and children, and is only used as an input to
      // ChildrenFactory.
      this.recycleProvider = new RecycleFactory(this.contextHolder, draw, drawOver);
      StateFactory childrenState = StateFactory.InstanceHolder.INSTANCE;
      EndStateFactory childrenEnd = EndStateFactory.InstanceHolder.INSTANCE;
      MoveFactory move = MoveFactory.InstanceHolder.INSTANCE;
      ChildrenFactory children = new ChildrenFactory(childrenState, childrenEnd, move, this.recycleProvider);
      this.childrenProvider = new CachingProvider<>(children);
      StateFactory measureState = StateFactory.InstanceHolder.INSTANCE;
      MeasureConfigFactory measureConfig = new MeasureConfigFactory(measureState);
      EndStateFactory measureEnd = EndStateFactory.InstanceHolder.INSTANCE;
      this.measureProvider = new MeasureFactory(this.contextHolder,
            (Provider) this.childrenProvider, measureConfig, measureEnd);
      Provider childrenAlias;
      // Both names refer to the same children provider, which LayoutCompletedFactory receives in
      // two argument positions.
      Provider sharedChildren = childrenAlias = this.childrenProvider;
      this.layoutCompletedProvider = new LayoutCompletedFactory(this.executorProvider, this.itemProvider,
            this.measureProvider, childrenAlias, sharedChildren);
      // The same children provider fills two parameters of BoundingBoxFactory, and SwipeFactory
      // below does the same.
      Provider<ChildrenImpl> boundingChildren = this.childrenProvider;
      StateFactory boundingState = StateFactory.InstanceHolder.INSTANCE;
      this.boundingBoxProvider = new BoundingBoxFactory(this.contextHolder,
            this.itemProvider, (Provider) boundingChildren, this.measureProvider, this.executorProvider,
            (Provider) boundingChildren, boundingState);
      Provider<ChildrenImpl> swipeChildren = this.childrenProvider;
      this.swipeProvider = new SwipeFactory(this.executorProvider, (Provider) swipeChildren,
            this.measureProvider, (Provider) swipeChildren);
      StateFactory childState = StateFactory.InstanceHolder.INSTANCE;
      EndStateFactory childEnd = EndStateFactory.InstanceHolder.INSTANCE;
      ReferenceChildFactory child = new ReferenceChildFactory(childState, childEnd,
            (Provider) this.layoutCompletedProvider, this.boundingBoxProvider,
            this.swipeProvider);
      // The child provider is cached and sits at the top of the graph, consuming layout
      // completion, bounding box and swipe.
      this.childProvider = new CachingProvider<>(child);
   }

   @Override
   final ReferenceChild write() {
      return this.childProvider.get();
   }

   @Override
   final Children read() {
      return this.childrenProvider.get();
   }

   static final class Factory implements AppComponent.Builder {
      private static byte[] data = {86, 93, -54, 35, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62,
            -29, -52, -7, -14, 7, -27, -4};
      public static final int write;
      private Context context;

      static {
         write = 10;
      }

      private Factory() {
      }

      Factory(byte unused) {
         this();
      }

      @Override
      public final AppComponent write() {
         try {
            Context current = this.context;
            byte[] encoded = data;
            byte[] decoded = new byte[23];
            int index = 3;
            int value = 97;
            int position = -1;
            if (encoded == null) {
               position = -1;
               value = 97 - index - 8;
               index = 3;
            }
            // Decodes the name of the required type, used in the error message.
            while (true) {
               // Each pass stores the current value, then derives the next one by subtracting the
               // next encoded byte plus 8, starting at index 4.
               position++;
               // The cast keeps only the low 8 bits, so arithmetic that goes past the byte range
               // wraps.
               decoded[position] = (byte) value;
               // Index 22 is the last slot of the 23-byte buffer, so the type lookup runs once
               // every slot is filled.
               if (position == 22) {
                  // The String(byte[], int) constructor uses each byte as the low 8 bits of a
                  // char, with a high byte of 0.
                  Class<?> type = Class.forName(new String(decoded, 0));
                  if (current == null) {
                     StringBuilder builder = new StringBuilder().append(type.getCanonicalName())
                           .append(" must be set");
                     throw new IllegalStateException(builder.toString());
                  }
                  return new AppComponentImpl(this.context, (byte) 0);
               }
               index++;
               value = value - encoded[index] - 8;
            }
         } catch (Throwable thrown) {
            // Because sneakyThrow is generic, checked exceptions escape without being wrapped or
            // declared.
            throw sneakyThrow(thrown);
         }
      }

      @Override
      public final AppComponent.Builder write(Context context) {
         // Returns the same builder, so this call can be chained before write().
         this.context = (Context) context;
         return this;
      }

      /**
       * The cast to T is erased at runtime, so the original throwable is thrown as it is. The
       * RuntimeException return type lets callers write throw sneakyThrow(...).
       */
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}

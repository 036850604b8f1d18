/*
 * Calls a static method, named by class and method at construction, from a thread of its own.
 * invokeTarget loads that class and calls the method with the stored Context if one is set, else
 * with the stored String if it is non-empty, else with no arguments. Helper calls throughout are
 * reflective, with class and method names produced at runtime by StringDecoder, and each
 * InvocationTargetException is unwrapped so that the callee's own throwable propagates. Four
 * public static ints are shared state: guarded branches read and overwrite them across every
 * instance and thread, with no synchronization. collectSensorData passes sensorId, together with
 * the running thread's id, through a chain of reflective calls and sends any failure down a report
 * path.
 */
package com.tortazo.threatmetrix.tmxsens;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each instance holds one target (class name and method name) plus an optional Context or String
 * argument. The argument starts empty, so an instance that is started without calling either
 * setter calls the target with no arguments.
 */
public class SensorCollector extends Thread  {

   private String targetMethodName;
   private int sensorId;
   private String argument;
   /**
    * Set by collectSensorData to the id of the thread running it, then passed with sensorId to
    * each later reflective call on every path past its steps block.
    */
   private long threadId;
   /**
    * Resolved by Class.forName through this class's loader. collectSensorData clears it and
    * targetMethodName to empty strings once its third step returns normally.
    */
   private String targetClassName;

   /**
    * With stepIncrement 1 and modulus 2, most guards compute n * (n + 1) % 2. A product of two
    * consecutive ints is even, and int overflow keeps the parity, so this is 0 whatever n holds.
    */
   public static int stepIncrement;
   /**
    * Starts at 0, so a guard that compares the parity against it takes its branch only after some
    * branch has stored a non-zero value, such as 95, 27, 81 or 2, or a value returned by a
    * reflective call.
    */
   public static int pendingState;
   public static int modulus;
   public static int sensorCount;

   /**
    * When non-null, it selects the Context overload in invokeTarget and takes precedence over
    * argument.
    */
   private Context ctx = null;

   static {
      // Example with these values: (1 + 67) * 67 = 4556, and 4556 % 2 = 0, which equals
      // pendingState 0.
      stepIncrement = 1;
      pendingState = 0;
      modulus = 2;
      sensorCount = 67;
   }

   /**
    * Only stores the names. A missing class or method shows up only when the target is invoked, as
    * a ClassNotFoundException or NoSuchMethodException thrown without being declared.
    */
   public SensorCollector(int sensorId, String targetClassName, String targetMethodName){
      this.sensorId = sensorId;
      this.targetClassName = targetClassName;
      this.targetMethodName = targetMethodName;
      // Empty rather than null, so invokeTarget's isEmpty check falls through to the no-argument
      // overload.
      this.argument = "";
   }

   public static int getBaseValue() { return 1; }
   public static int getThreshold() { return 25; }

   /**
    * The guarded block only rewrites the shared statics and never changes what is stored. Any
    * throwable from its reflective calls ends the method before ctx is assigned.
    */
   public void setContext(Context context){
      try {
         int count = sensorCount;
         // With the defaults, 4556 % 2 = 0 equals pendingState 0, so the block is skipped. It runs
         // only once pendingState is non-zero.
         if ((stepIncrement + count) * count % modulus != pendingState) {
            Method random = Class.forName(StringDecoder.decode("", (char) (0x8bfdf941 ^ Xorshift.nextInt()), (char) (0x18ad0af8 ^ SplitMix64.nextSeed()), (char) (0x5da27d43 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decode("", (char) (0x5da27d12 ^ SeededRandom.nextInt()), (char) (0x5da27dc5 ^ SeededRandom.nextInt()), (char) (0x18ad0aa2 ^ SplitMix64.nextSeed())));
            int nextCount;
            try {
               // A null argument array means no arguments, so the resolved method must be static
               // and take no parameters. The result is unboxed to int, so a null or non-Integer
               // return fails here.
               nextCount = (int) random.invoke(null, null);
            } catch (InvocationTargetException e) {
               // Rethrowing the cause lets callers see the callee's own exception instead of the
               // reflection wrapper.
               throw e.getCause();
            }

            int current = sensorCount;
            // With the default stepIncrement and modulus this is 0 for any value, so the inner
            // block runs only if those statics have been changed.
            if (current * (stepIncrement + current) % modulus != 0) {
               sensorCount = 85;
               Method nextRandom = Class.forName(StringDecoder.decodeAlt("", (char) (0x5da27d04 ^ SeededRandom.nextInt()), (char) (0x8bfdf9aa ^ Xorshift.nextInt()))).getMethod(StringDecoder.decode("", (char) (0xcf2799e0 ^ SeedGenerator.nextSeed()), (char) (0xcf2799cf ^ SeedGenerator.nextSeed()), (char) (0x18ad0aa0 ^ SplitMix64.nextSeed())));
               try {
                  pendingState = (int) nextRandom.invoke(null, null);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            }

            // These two writes replace whatever the inner block stored. pendingState ends at 95,
            // so later guards that compare against pendingState take their branch.
            sensorCount = nextCount;
            pendingState = 95;
         }

         // Assigned last, so it is set only if every earlier reflective call returned normally.
         this.ctx = context;
      } catch (Throwable t) {
         // sneakyThrow lets checked reflection exceptions leave a method that declares none.
         throw sneakyThrow(t);
      }
   }

   /**
    * Stores the argument after a guard that, unlike the others, depends on an int returned by a
    * reflective probe. The guarded block only changes the shared statics.
    */
   public void setArgument(String argument){
      try {
         int count = sensorCount;
         Method probe = Class.forName(StringDecoder.decodeAlt("", (char) (0x18ad0a09 ^ SplitMix64.nextSeed()), (char) (0x5da27d41 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decode("", (char) (0x5da27d62 ^ SeededRandom.nextInt()), (char) (0x5da27d7b ^ SeededRandom.nextInt()), (char) (0x18ad0aa2 ^ SplitMix64.nextSeed())));
         int offset;
         try {
            offset = (int) probe.invoke(null, null);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         // (count + offset) is not always count + 1. Example: with count 67 and an even offset, 67
         // * (67 + even) is odd, so the parity is 1 and the block runs even while pendingState is
         // 0. An offset of 1 gives 68 * 67, whose parity is 0.
         if ((count + offset) * sensorCount % modulus != pendingState) {
            Method random = Class.forName(StringDecoder.decode("", (char) (0x5da27d8b ^ SeededRandom.nextInt()), (char) (0x5da27d29 ^ SeededRandom.nextInt()), (char) (0x5da27d40 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decodeAlt("", (char) (0xcf279903 ^ SeedGenerator.nextSeed()), (char) (0x18ad0aa7 ^ SplitMix64.nextSeed())));
            try {
               sensorCount = (int) random.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            Method nextRandom = Class.forName(StringDecoder.decode("", (char) (0x5da27db0 ^ SeededRandom.nextInt()), (char) (0xcf2799d8 ^ SeedGenerator.nextSeed()), (char) (0x5da27d44 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decode("", (char) (0x8bfdf994 ^ Xorshift.nextInt()), (char) (0x18ad0a53 ^ SplitMix64.nextSeed()), (char) (0x8bfdf9ae ^ Xorshift.nextInt())));
            try {
               pendingState = (int) nextRandom.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }

            int current = sensorCount;
            // sensorCount has just been replaced, but the consecutive-integer product still gives
            // 0 under the default statics, so the reseed runs only if those statics have been
            // changed.
            if (current * (stepIncrement + current) % modulus != 0) {
               Method reseed = Class.forName(StringDecoder.decode("", (char) (0x5da27da6 ^ SeededRandom.nextInt()), (char) (0xcf27996e ^ SeedGenerator.nextSeed()), (char) (0x18ad0aa5 ^ SplitMix64.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0x18ad0ae9 ^ SplitMix64.nextSeed()), (char) (0x8bfdf9ab ^ Xorshift.nextInt())));
               try {
                  sensorCount = (int) reseed.invoke(null, null);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
               pendingState = 27;
            }
         }

         // Stored only if every reflective call above returned normally. It must not be null,
         // because invokeTarget calls isEmpty on it whenever ctx is null.
         this.argument = argument;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Chooses one of three signatures, in this order: Context if ctx is set, String if argument is
    * non-empty, otherwise no parameters. getMethod finds only public methods, and the null
    * receiver requires the target to be static.
    */
   @SuppressWarnings("unchecked")
   private void invokeTarget() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException,
         IllegalAccessException {
      Class clz;

      try {
         clz = Class.forName(this.targetClassName);

         // ctx wins over argument: an instance with both set passes only the Context.
         if(this.ctx != null){
            Method methodToInvoke = clz.getMethod(this.targetMethodName, Context.class);

            // Under the defaults the target runs at once while pendingState is 0. Otherwise both
            // statics are refreshed first and the target still runs, so this guard affects only
            // shared state, never whether the call happens.
            if ((sensorCount + stepIncrement) * sensorCount % modulus == pendingState) {
               methodToInvoke.invoke(null, this.ctx);
               return;
            }

            Method random = Class.forName(StringDecoder.decode("", (char) (0xcf279990 ^ SeedGenerator.nextSeed()), (char) (0x5da27d0e ^ SeededRandom.nextInt()), (char) (0x5da27d44 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decode("", (char) (0xcf279970 ^ SeedGenerator.nextSeed()), (char) (0x8bfdf9d3 ^ Xorshift.nextInt()), (char) (0x18ad0aa3 ^ SplitMix64.nextSeed())));
            try {
               sensorCount = (int) random.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            Method nextRandom = Class.forName(StringDecoder.decodeAlt("", (char) (0xcf279978 ^ SeedGenerator.nextSeed()), (char) (0x5da27d46 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decodeAlt("", (char) (0x18ad0a32 ^ SplitMix64.nextSeed()), (char) (0x18ad0aa6 ^ SplitMix64.nextSeed())));
            try {
               pendingState = (int) nextRandom.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            methodToInvoke.invoke(null, this.ctx);
            return;

         }else if(!this.argument.isEmpty()){
            // getMethod matches parameter types exactly, so the target must declare a String
            // parameter. An Object or CharSequence overload is not found.
            Method methodToInvoke = clz.getMethod(this.targetMethodName, String.class);
            methodToInvoke.invoke(null, this.argument);

         }else{
            Method methodToInvoke = clz.getMethod(this.targetMethodName);
            // Compares with 0 rather than pendingState. Under the defaults this holds, so the
            // target is called directly.
            if ((sensorCount * (stepIncrement + sensorCount) % modulus) == 0) {
               methodToInvoke.invoke(null);
               return;
            }

            Method random = Class.forName(StringDecoder.decode("", (char) (0x5da27db4 ^ SeededRandom.nextInt()), (char) (0xcf279986 ^ SeedGenerator.nextSeed()), (char) (0x5da27d47 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decode("", (char) (0x18ad0acc ^ SplitMix64.nextSeed()), (char) (0x8bfdf998 ^ Xorshift.nextInt()), (char) (0x8bfdf9ad ^ Xorshift.nextInt())));
            try {
               sensorCount = (int) random.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            // pendingState is fixed at 81 before the call, so later guards that compare against it
            // take their branch.
            pendingState = 81;

            methodToInvoke.invoke(null);
         }

      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * A throwable from invoking any of the three steps is stored in failure and ends the labelled
    * block early. A failed class or method lookup, or a throwable from the later guarded calls,
    * leaves through the outer catch instead and skips every path below.
    */
   private void collectSensorData(){
      try {
         // Holds what a step threw; null when every step completed.
         Throwable failure = null;

         steps: {
            // Recorded before any step, so the success, absorbed and fatal paths can all pass it
            // along with sensorId.
            this.threadId = Thread.currentThread().getId();

            int s = this.sensorId;
            Method subtract = Class.forName(StringDecoder.decode("", (char) (0x8bfdf9f1 ^ Xorshift.nextInt()), (char) (0xcf279996 ^ SeedGenerator.nextSeed()), (char) (0xcf2799a2 ^ SeedGenerator.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0x5da27d1e ^ SeededRandom.nextInt()), (char) (0x8bfdf9af ^ Xorshift.nextInt())), Integer.TYPE);
            Object result;
            try {
               // s is boxed to match the Integer.TYPE parameter, and the returned Object must be
               // an Integer.
               result = subtract.invoke(null, s);
            } catch (InvocationTargetException e) {
               // Because the cause is stored rather than the wrapper, failure is an
               // InvocationTargetException only when the callee itself threw one.
               failure = e.getCause();
               break steps;
            } catch (Throwable e) {
               failure = e;
               break steps;
            }
            int b = (int) result;

            this.sensorId = b;
            long t = this.threadId;
            Method multiply = Class.forName(StringDecoder.decodeAlt("", (char) (0x8bfdf994 ^ Xorshift.nextInt()), (char) (0xcf2799a8 ^ SeedGenerator.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0x18ad0a29 ^ SplitMix64.nextSeed()), (char) (0x5da27d46 ^ SeededRandom.nextInt())), Integer.TYPE, Long.TYPE);
            try {
               result = multiply.invoke(null, b, t);
            } catch (InvocationTargetException e) {
               failure = e.getCause();
               break steps;
            } catch (Throwable e) {
               failure = e;
               break steps;
            }
            int c = (int) result;

            this.sensorId = c;
            Method declaredMethod = Class.forName(StringDecoder.decodeAlt("", (char) (0x8bfdf9f7 ^ Xorshift.nextInt()), (char) (0x5da27d48 ^ SeededRandom.nextInt()))).getDeclaredMethod(StringDecoder.decodeAlt("", (char) (0xcf279906 ^ SeedGenerator.nextSeed()), (char) (0x8bfdf9ac ^ Xorshift.nextInt())), null);
            try {
               // this is the receiver, so the resolved class must be this type or a supertype.
               // Otherwise invoke throws IllegalArgumentException, which the Throwable catch
               // records.
               declaredMethod.invoke(this, null);
            } catch (InvocationTargetException e) {
               failure = e.getCause();
               break steps;
            } catch (Throwable e) {
               failure = e;
               break steps;
            }
            // On any failed step these names keep their values.
            this.targetClassName = "";
            this.targetMethodName = "";

            // Under the defaults the parity is 0, so these literals are stored only if the statics
            // have been changed.
            if ((sensorCount * (stepIncrement + sensorCount) % modulus) != 0) {
               sensorCount = 70;
               pendingState = 2;
            }

            int count = sensorCount;
            Method calc2 = Class.forName(StringDecoder.decodeAlt("", (char) (0x18ad0abf ^ SplitMix64.nextSeed()), (char) (0xcf2799a1 ^ SeedGenerator.nextSeed()))).getMethod(StringDecoder.decode("", (char) (0x8bfdf9a2 ^ Xorshift.nextInt()), (char) (0x8bfdf9e2 ^ Xorshift.nextInt()), (char) (0x5da27d46 ^ SeededRandom.nextInt())));
            int p;
            try {
               p = (int) calc2.invoke(null, null);
            } catch (InvocationTargetException e) {
               // Unlike the three steps, failures from here on are not recorded in failure. They
               // escape to the outer catch and skip the id update.
               throw e.getCause();
            }

            if ((count * (p + count) % modulus) != 0) {
               sensorCount = 36;
               Method random = Class.forName(StringDecoder.decode("", (char) (0xcf279906 ^ SeedGenerator.nextSeed()), (char) (0xcf279997 ^ SeedGenerator.nextSeed()), (char) (0x18ad0aa5 ^ SplitMix64.nextSeed()))).getMethod(StringDecoder.decode("", (char) (0xcf2799d6 ^ SeedGenerator.nextSeed()), (char) (0x18ad0a88 ^ SplitMix64.nextSeed()), (char) (0xcf2799a3 ^ SeedGenerator.nextSeed())));
               try {
                  pendingState = (int) random.invoke(null, null);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            }
         }

         // Success path: sensorId goes through a call with threadId, and the result is passed to a
         // method with a long parameter before returning.
         if (failure == null) {
            int id = this.sensorId;
            long tid = this.threadId;
            Method add = Class.forName(StringDecoder.decode("", (char) (0x18ad0a1f ^ SplitMix64.nextSeed()), (char) (0x5da27d0c ^ SeededRandom.nextInt()), (char) (0x5da27d45 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decodeAlt("", (char) (0xcf279905 ^ SeedGenerator.nextSeed()), (char) (0x5da27d41 ^ SeededRandom.nextInt())), Integer.TYPE, Long.TYPE);
            try {
               this.sensorId = (int) add.invoke(null, id, tid);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            // Widened from int to long to match the Long.TYPE parameter.
            long d = this.sensorId;
            Method setter = Class.forName(StringDecoder.decodeAlt("", (char) (0x8bfdf905 ^ Xorshift.nextInt()), (char) (0xcf2799a4 ^ SeedGenerator.nextSeed()))).getMethod(StringDecoder.decode("", (char) (0x18ad0ae9 ^ SplitMix64.nextSeed()), (char) (0xcf2799c5 ^ SeedGenerator.nextSeed()), (char) (0x18ad0aa5 ^ SplitMix64.nextSeed())), Long.TYPE);
            try {
               setter.invoke(null, d);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            return;
         }

         // Errors and failures of the error report are rethrown once the id has been updated.
         Throwable fatal;
         report: {
            // Any Exception that is not an InvocationTargetException is absorbed: the id update
            // runs and the method returns without rethrowing.
            if (!(failure instanceof InvocationTargetException)) {
               if (failure instanceof Exception) {
                  int id = this.sensorId;
                  long tid = this.threadId;
                  Method add = Class.forName(StringDecoder.decodeAlt("", (char) (0x18ad0a91 ^ SplitMix64.nextSeed()), (char) (0x8bfdf9a9 ^ Xorshift.nextInt()))).getMethod(StringDecoder.decode("", (char) (0x18ad0a65 ^ SplitMix64.nextSeed()), (char) (0xcf27993b ^ SeedGenerator.nextSeed()), (char) (0x5da27d47 ^ SeededRandom.nextInt())), Integer.TYPE, Long.TYPE);
                  try {
                     this.sensorId = (int) add.invoke(null, id, tid);
                  } catch (InvocationTargetException e) {
                     throw e.getCause();
                  }
                  long d = this.sensorId;
                  Method setter = Class.forName(StringDecoder.decodeAlt("", (char) (0x8bfdf957 ^ Xorshift.nextInt()), (char) (0xcf2799a1 ^ SeedGenerator.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0xcf2799ef ^ SeedGenerator.nextSeed()), (char) (0x18ad0aa0 ^ SplitMix64.nextSeed())), Long.TYPE);
                  try {
                     setter.invoke(null, d);
                  } catch (InvocationTargetException e) {
                     throw e.getCause();
                  }
                  return;
               }
               // Reached for Error and other throwables that are not Exceptions. They are rethrown
               // at the end of the method.
               fatal = failure;
               break report;
            }

            // The nested target is passed to a method whose single parameter type is itself loaded
            // by a runtime name. If that call throws, its throwable becomes fatal.
            Throwable errorThrown = ((InvocationTargetException) failure).getTargetException();
            Method errorCollection = Class.forName(StringDecoder.decode("", (char) (0x5da27dad ^ SeededRandom.nextInt()), (char) (0x8bfdf9b4 ^ Xorshift.nextInt()), (char) (0x18ad0aa0 ^ SplitMix64.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0xcf2799ba ^ SeedGenerator.nextSeed()), (char) (0x8bfdf9af ^ Xorshift.nextInt())), Class.forName(StringDecoder.decode("", (char) (0x8bfdf9cd ^ Xorshift.nextInt()), (char) (0x18ad0aa9 ^ SplitMix64.nextSeed()), (char) (0x8bfdf9a9 ^ Xorshift.nextInt()))));
            try {
               try {
                  errorCollection.invoke(null, errorThrown);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            } catch (Throwable e) {
               fatal = e;
               break report;
            }

            // After a successful report, sensorId goes through a call with threadId, and the
            // result, widened to long, goes to another method. Nothing is rethrown on this path.
            int s = this.sensorId;
            long tid = this.threadId;
            Method subtract = Class.forName(StringDecoder.decode("", (char) (0x8bfdf916 ^ Xorshift.nextInt()), (char) (0x18ad0a12 ^ SplitMix64.nextSeed()), (char) (0x18ad0aa1 ^ SplitMix64.nextSeed()))).getMethod(StringDecoder.decode("", (char) (0xcf27999a ^ SeedGenerator.nextSeed()), (char) (0xcf279966 ^ SeedGenerator.nextSeed()), (char) (0x18ad0aa3 ^ SplitMix64.nextSeed())), Integer.TYPE, Long.TYPE);
            int b;
            try {
               b = (int) subtract.invoke(null, s, tid);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }

            this.sensorId = b;
            long l = b;
            Method multiply = Class.forName(StringDecoder.decode("", (char) (0x18ad0ab1 ^ SplitMix64.nextSeed()), (char) (0x8bfdf970 ^ Xorshift.nextInt()), (char) (0x18ad0aa6 ^ SplitMix64.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0x8bfdf999 ^ Xorshift.nextInt()), (char) (0x18ad0aab ^ SplitMix64.nextSeed())), Long.TYPE);
            try {
               multiply.invoke(null, l);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            return;
         }

         // The same two calls as on the success path. If either throws, that throwable leaves in
         // place of fatal.
         int id = this.sensorId;
         long tid = this.threadId;
         Method add = Class.forName(StringDecoder.decode("", (char) (0x5da27d90 ^ SeededRandom.nextInt()), (char) (0x8bfdf96f ^ Xorshift.nextInt()), (char) (0x5da27d42 ^ SeededRandom.nextInt()))).getMethod(StringDecoder.decodeAlt("", (char) (0x18ad0a51 ^ SplitMix64.nextSeed()), (char) (0xcf2799a8 ^ SeedGenerator.nextSeed())), Integer.TYPE, Long.TYPE);
         try {
            this.sensorId = (int) add.invoke(null, id, tid);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         long d = this.sensorId;
         Method setter = Class.forName(StringDecoder.decode("", (char) (0xcf2799bd ^ SeedGenerator.nextSeed()), (char) (0x18ad0a94 ^ SplitMix64.nextSeed()), (char) (0x18ad0aa2 ^ SplitMix64.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0x5da27dfd ^ SeededRandom.nextInt()), (char) (0x5da27d48 ^ SeededRandom.nextInt())), Long.TYPE);
         try {
            setter.invoke(null, d);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
         // fatal may be a checked throwable; the outer catch passes it through sneakyThrow.
         throw fatal;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Refreshes the shared statics under two guards, then reflectively calls a declared no-argument
    * method with this as the receiver. Any throwable leaves run unchecked and, like any uncaught
    * exception, goes to the thread's uncaught-exception handler.
    */
   @Override
   public void run(){
      try {
         if ((sensorCount * (stepIncrement + sensorCount) % modulus) != pendingState) {
            Method random = Class.forName(StringDecoder.decode("", (char) (0x18ad0adb ^ SplitMix64.nextSeed()), (char) (0xcf2799fe ^ SeedGenerator.nextSeed()), (char) (0xcf2799a6 ^ SeedGenerator.nextSeed()))).getMethod(StringDecoder.decode("", (char) (0x8bfdf97c ^ Xorshift.nextInt()), (char) (0x18ad0ac1 ^ SplitMix64.nextSeed()), (char) (0x5da27d45 ^ SeededRandom.nextInt())));
            try {
               sensorCount = (int) random.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            Method nextRandom = Class.forName(StringDecoder.decodeAlt("", (char) (0x8bfdf9c3 ^ Xorshift.nextInt()), (char) (0x8bfdf9a4 ^ Xorshift.nextInt()))).getMethod(StringDecoder.decodeAlt("", (char) (0x5da27dab ^ SeededRandom.nextInt()), (char) (0x18ad0aab ^ SplitMix64.nextSeed())));
            try {
               pendingState = (int) nextRandom.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
         }

         // Evaluated after the first block, so it sees any values that block stored. Under the
         // defaults both blocks are skipped.
         if ((sensorCount * (stepIncrement + sensorCount) % modulus) != pendingState) {
            Method random = Class.forName(StringDecoder.decode("", (char) (0x8bfdf9a5 ^ Xorshift.nextInt()), (char) (0x5da27d1c ^ SeededRandom.nextInt()), (char) (0xcf2799a4 ^ SeedGenerator.nextSeed()))).getMethod(StringDecoder.decodeAlt("", (char) (0x5da27d31 ^ SeededRandom.nextInt()), (char) (0x5da27d41 ^ SeededRandom.nextInt())));
            try {
               sensorCount = (int) random.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            Method nextRandom = Class.forName(StringDecoder.decodeAlt("", (char) (0xcf279912 ^ SeedGenerator.nextSeed()), (char) (0x8bfdf9ac ^ Xorshift.nextInt()))).getMethod(StringDecoder.decodeAlt("", (char) (0xcf27996b ^ SeedGenerator.nextSeed()), (char) (0x8bfdf9aa ^ Xorshift.nextInt())));
            try {
               pendingState = (int) nextRandom.invoke(null, null);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
         }

         // getDeclaredMethod searches only the resolved class itself, not its superclasses, and
         // finds methods of any access.
         Method invokeTarget = Class.forName(StringDecoder.decodeAlt("", (char) (0xcf2799cd ^ SeedGenerator.nextSeed()), (char) (0x8bfdf9a5 ^ Xorshift.nextInt()))).getDeclaredMethod(StringDecoder.decodeAlt("", (char) (0x18ad0ad7 ^ SplitMix64.nextSeed()), (char) (0x8bfdf9a4 ^ Xorshift.nextInt())), null);
         try {
            invokeTarget.invoke(this, null);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without it having to be declared.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The declared return type lets callers write throw sneakyThrow(t) so the compiler treats
      // the path as ended. T is inferred as RuntimeException there, so checked throwables pass
      // through unchanged.
      throw (T) thrown;
   }
}

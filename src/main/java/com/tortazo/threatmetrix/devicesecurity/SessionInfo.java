package com.tortazo.threatmetrix.devicesecurity;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SessionInfo extends Thread {
    private String className;
    private String methodName;
    private String argument;
    private Context context;
    private int id;
    private long threadId;

    @Override
    public void run() {
        try {
            int currentSeed = seed;
            if (currentSeed * (offset + currentSeed) % modulus != 0) {
                Method seedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderFour.getKey() ^ 0x7b87bdf5), (char) (ConstantProviderOne.getKey() ^ 0x7f2f6262),
                        (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1a)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe85),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe01)));
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seed = (Integer) newSeed;
                Method remainderGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe76),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe17), (char) (ConstantProviderOne.getKey() ^ 0x7f2f6297)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f6236), (char) (ConstantProviderThree.getKey() ^ 0xce2595e2)));
                Object newRemainder;
                try {
                    newRemainder = remainderGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                remainder = (Integer) newRemainder;
            }
            Method sessionMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (ConstantProviderThree.getKey() ^ 0xce2595b5), (char) (ConstantProviderOne.getKey() ^ 0x7f2f62be),
                    (char) (0x7b87bd1a ^ ConstantProviderFour.getKey())))
                    .getDeclaredMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (ConstantProviderOne.getKey() ^ 0x7f2f62ce), (char) (0xce2595e2 ^ ConstantProviderThree.getKey()),
                    (char) (ConstantProviderThree.getKey() ^ 0xce2595eb)));
            try {
                sessionMethod.invoke(this);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public SessionInfo(int threadIdCurrent, final String className, final String methodName) {
        super();
        this.id = threadIdCurrent;
        this.className = className;
        this.methodName = methodName;
        this.argument = "";
    }

    public void setArgument(final String arg) {
        try {
            Method firstGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (ConstantProviderFour.getKey() ^ 0x7b87bd9f), (char) (ConstantProviderOne.getKey() ^ 0x7f2f629f)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (ConstantProviderThree.getKey() ^ 0xce259581), (char) (ConstantProviderThree.getKey() ^ 0xce25956a),
                    (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1b)));
            Object firstValue;
            try {
                firstValue = firstGetter.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum = ((Integer) firstValue).intValue() + offset;
            Method secondGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (ConstantProviderFour.getKey() ^ 0x7b87bd8f), (char) (ConstantProviderThree.getKey() ^ 0xce2595eb)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (ConstantProviderOne.getKey() ^ 0x7f2f62f5), (char) (ConstantProviderFour.getKey() ^ 0x7b87bdf0),
                    (char) (ConstantProviderOne.getKey() ^ 0x7f2f6292)));
            Object secondValue;
            try {
                secondValue = secondGetter.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int product = sum * ((Integer) secondValue).intValue();
            int currentModulus = modulus;
            int check = product % currentModulus;
            int currentRemainder = remainder;
            int currentSeed = seed;
            if (currentSeed * (offset + currentSeed) % currentModulus != 0) {
                Method seedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f624c), (char) (ConstantProviderOne.getKey() ^ 0x7f2f6227),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe08)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f62ae), (char) (0x7f2f6292 ^ ConstantProviderOne.getKey())));
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seed = (Integer) newSeed;
                Method remainderGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderThree.getKey() ^ 0xce2595ec), (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffef0),
                        (char) (ConstantProviderFour.getKey() ^ 0x7b87bd18)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe10), (char) (ConstantProviderThree.getKey() ^ 0xce2595ef)));
                Object newRemainder;
                try {
                    newRemainder = remainderGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                remainder = (Integer) newRemainder;
            }
            if (check != currentRemainder) {
                Method seedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderThree.getKey() ^ 0xce2595ef), (char) (ConstantProviderThree.getKey() ^ 0xce2595c7),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0b)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderThree.getKey() ^ 0xce259576), (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe01)));
                Object newSeed;
                try {
                    newSeed = seedGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                seed = (Integer) newSeed;
                remainder = 57;
            }
            this.argument = arg;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    private void loadTarget() throws ClassNotFoundException,
            NoSuchMethodException, InvocationTargetException,
            IllegalAccessException {
        try {
            Class<?> requestClass = Class.forName(className);

            if (this.context != null) {
                Method method = requestClass.getMethod(methodName, Context.class);
                int currentSeed = seed;
                int check = (offset + currentSeed) * currentSeed;
                Method divisorGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe35), (char) (ConstantProviderOne.getKey() ^ 0x7f2f6234),
                        (char) (ConstantProviderThree.getKey() ^ 0xce2595ef)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f6251), (char) (ConstantProviderThree.getKey() ^ 0xce2595f5),
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f6295)));
                Object divisor;
                try {
                    divisor = divisorGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (check % ((Integer) divisor).intValue() != remainder) {
                    seed = 88;
                    remainder = 51;
                    if ((offset + 88) * 88 % modulus != 51) {
                        Method seedGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                (char) (ConstantProviderThree.getKey() ^ 0xce259596), (char) (ConstantProviderThree.getKey() ^ 0xce25959a),
                                (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0c)))
                                .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (ConstantProviderFour.getKey() ^ 0x7b87bdc0),
                                (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1e)));
                        Object newSeed;
                        try {
                            newSeed = seedGetter.invoke(null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        seed = (Integer) newSeed;
                        Method remainderGetter = Class.forName(StringDecoder.decodeWithThreeKeys("",
                                (char) (ConstantProviderThree.getKey() ^ 0xce25959a),
                                (char) (ConstantProviderFour.getKey() ^ 0x7b87bd7d),
                                (char) (ConstantProviderOne.getKey() ^ 0x7f2f6294)))
                                .getMethod(StringDecoder.decodeWithTwoKeys("",
                                (char) (ConstantProviderThree.getKey() ^ 0xce2595c2),
                                (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1d)));
                        Object newRemainder;
                        try {
                            newRemainder = remainderGetter.invoke(null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        remainder = (Integer) newRemainder;
                    }
                }
                method.invoke(null, this.context);
            } else {
                if (!this.argument.isEmpty()) {
                    Method method = requestClass.getMethod(methodName, String.class);
                    method.invoke(null, this.argument);
                } else {
                    Method method = requestClass.getMethod(methodName);
                    method.invoke(null);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int modulus = 2;
    public static int remainder;
    public static int offset = 1;
    public static int seed = 65;

    public static int getLimit() {
        return 38;
    }

    public static int getModulus() {
        return 2;
    }

    public static int getOffset() {
        return 1;
    }


    private void sessionInfo() {
        try {
            Class<Long> longType = long.class;
            Class<Integer> intType = int.class;
            Throwable failure = null;

            // Every exit below updates the id and publishes it, like a finally block.
            guarded:
            {
                this.threadId = Thread.currentThread().getId();
                int currentId = this.id;
                Method updateIdMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffeb3),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe82),
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f6294)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderThree.getKey() ^ 0xce259525),
                        (char) (ConstantProviderThree.getKey() ^ 0xce25959c),
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f6293)), intType);
                Object updatedId;
                try {
                    try {
                        updatedId = updateIdMethod.invoke(null, currentId);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable e) {
                    failure = e;
                    break guarded;
                }
                int firstId = (Integer) updatedId;
                this.id = firstId;
                long currentThreadId = this.threadId;
                Method combineMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe3d),
                        (char) (ConstantProviderThree.getKey() ^ 0xce2595e9)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f62a3),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe01)), intType, longType);
                Object combined;
                try {
                    try {
                        combined = combineMethod.invoke(null, firstId, currentThreadId);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable e) {
                    failure = e;
                    break guarded;
                }
                int secondId = (Integer) combined;
                this.id = secondId;
                Method targetMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderFour.getKey() ^ 0x7b87bd72),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0d)))
                        .getDeclaredMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderThree.getKey() ^ 0xce25954d),
                        (char) (ConstantProviderFour.getKey() ^ 0x7b87bd11),
                        (char) (ConstantProviderFour.getKey() ^ 0x7b87bd18)));
                try {
                    try {
                        targetMethod.invoke(this);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable e) {
                    failure = e;
                    break guarded;
                }
                className = "";
                methodName = "";

                int finalId = this.id;
                long finalThreadId = this.threadId;
                int currentSeed = seed;
                if ((offset + currentSeed) * currentSeed % modulus != remainder) {
                    Method seedGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderOne.getKey() ^ 0x7f2f6205),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe00)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (ConstantProviderThree.getKey() ^ 0xce25956b),
                            (char) (ConstantProviderThree.getKey() ^ 0xce25957b),
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1b)));
                    Object newSeed;
                    try {
                        newSeed = seedGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    seed = (Integer) newSeed;
                    Method remainderGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bda5),
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1e)))
                            .getMethod(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe43),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0c)));
                    Object newRemainder;
                    try {
                        newRemainder = remainderGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    remainder = (Integer) newRemainder;
                }
                Method finishMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f6223),
                        (char) (ConstantProviderThree.getKey() ^ 0xce25956b),
                        (char) (ConstantProviderThree.getKey() ^ 0xce2595ea)))
                        .getMethod(StringDecoder.decodeWithTwoKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f62ac),
                        (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0f)), intType, longType);
                Object finished;
                try {
                    finished = finishMethod.invoke(null, finalId, finalThreadId);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int resultId = (Integer) finished;
                int nextSeed = seed;
                if (nextSeed * (offset + nextSeed) % modulus != 0) {
                    seed = 68;
                    Method remainderGetter = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderThree.getKey() ^ 0xce25950b),
                            (char) (ConstantProviderOne.getKey() ^ 0x7f2f629e)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffec6),
                            (char) (ConstantProviderThree.getKey() ^ 0xce2595b9),
                            (char) (ConstantProviderOne.getKey() ^ 0x7f2f6293)));
                    Object newRemainder;
                    try {
                        newRemainder = remainderGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    remainder = (Integer) newRemainder;
                }
                this.id = resultId;
                Method publishMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f622f),
                        (char) (ConstantProviderThree.getKey() ^ 0xce259521),
                        (char) (ConstantProviderThree.getKey() ^ 0xce2595ea)))
                        .getMethod(StringDecoder.decodeWithThreeKeys("",
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f62db),
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f62bb),
                        (char) (ConstantProviderOne.getKey() ^ 0x7f2f6294)), longType);
                try {
                    publishMethod.invoke(null, (long) resultId);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }

            handled:
            {
                if (failure instanceof InvocationTargetException) {
                    Throwable targetException = ((InvocationTargetException) failure).getTargetException();
                    Method reportMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderOne.getKey() ^ 0x7f2f62cf), (char) (ConstantProviderOne.getKey() ^ 0x7f2f6292)))
                            .getMethod(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe97),
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1d)),
                            Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd52),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0e))));
                    try {
                        try {
                            reportMethod.invoke(null, targetException);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break handled;
                    }
                    int currentId = this.id;
                    long currentThreadId = this.threadId;
                    Method finishMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bda2),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0f)))
                            .getMethod(StringDecoder.decodeWithTwoKeys("",
                            (char) (0x7b87bd72 ^ ConstantProviderFour.getKey()),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe09)), intType, longType);
                    Object finished;
                    try {
                        finished = finishMethod.invoke(null, currentId, currentThreadId);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    long resultId = this.id = (Integer) finished;
                    Method publishMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderOne.getKey() ^ 0x7f2f6274), (char) (ConstantProviderOne.getKey() ^ 0x7f2f6291)))
                            .getMethod(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd43),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0a)), longType);
                    try {
                        publishMethod.invoke(null, resultId);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                if (failure instanceof Exception) {
                    int currentId = this.id;
                    long currentThreadId = this.threadId;
                    Method finishMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffee0),
                            (char) (ConstantProviderThree.getKey() ^ 0xce2595eb)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd92),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffed0),
                            (char) (ConstantProviderOne.getKey() ^ 0x7f2f6296)), intType, longType);
                    Object finished;
                    try {
                        finished = finishMethod.invoke(null, currentId, currentThreadId);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    long resultId = this.id = (Integer) finished;
                    Method publishMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                            (char) (ConstantProviderOne.getKey() ^ 0x7f2f62de),
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd84),
                            (char) (ConstantProviderFour.getKey() ^ 0x7b87bd19)))
                            .getMethod(StringDecoder.decodeWithThreeKeys("",
                            (char) (ConstantProviderThree.getKey() ^ 0xce2595bf),
                            (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe10),
                            (char) (ConstantProviderThree.getKey() ^ 0xce2595ec)), longType);
                    try {
                        publishMethod.invoke(null, resultId);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }

            int currentId = this.id;
            long currentThreadId = this.threadId;
            Method finishMethod = Class.forName(StringDecoder.decodeWithTwoKeys("",
                    (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffefd), (char) (0xce2595e9 ^ ConstantProviderThree.getKey())))
                    .getMethod(StringDecoder.decodeWithTwoKeys("",
                    (char) (ConstantProviderThree.getKey() ^ 0xce259556), (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1f)), intType,
                    longType);
            Object finished;
            try {
                finished = finishMethod.invoke(null, currentId, currentThreadId);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            long resultId = this.id = (Integer) finished;
            Method publishMethod = Class.forName(StringDecoder.decodeWithThreeKeys("",
                    (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe36), (char) (ConstantProviderFour.getKey() ^ 0x7b87bd96),
                    (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe0b)))
                    .getMethod(StringDecoder.decodeWithThreeKeys("",
                    (char) (ConstantProviderTwo.getKey() ^ 0x1e0ffe2e), (char) (ConstantProviderOne.getKey() ^ 0x7f2f62a9),
                    (char) (ConstantProviderFour.getKey() ^ 0x7b87bd1f)), longType);
            try {
                publishMethod.invoke(null, resultId);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

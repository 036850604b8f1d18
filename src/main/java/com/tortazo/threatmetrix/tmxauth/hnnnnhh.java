package com.tortazo.threatmetrix.tmxauth;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class hnnnnhh extends Thread {
    private String className;
    private String methodName;
    private String argument;
    private Context context;
    private int state;
    private long threadId;
    public static int seedOne = 1, seedTwo = 2, seedThree = 65, checkValue;

    public hnnnnhh(int value, String className, String methodName) {
        this.state = value;
        this.className = className;
        this.methodName = methodName;
        this.argument = "";
    }

    public static int getSeed89() {
        return 89;
    }

    public static int getSeedOne() {
        return 1;
    }

    public static int getSeedTwo() {
        return 2;
    }

    private void c0063c00630063c0063() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        try {
            Class<?> cls = Class.forName(this.className);
            if (this.context != null) {
                cls.getMethod(this.methodName, new Class[]{Context.class}).invoke(null, new Object[]{this.context});
            } else if (!this.argument.isEmpty()) {
                Method stringMethod = cls.getMethod(this.methodName, new Class[]{String.class});
                if ((seedOne + seedThree) * seedThree % seedTwo != checkValue) {
                    seedThree = 62;
                    try {
                        checkValue = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c02), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c90))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625905), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a1)), new Class[0]).invoke(null, new Object[0])).intValue();
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                stringMethod.invoke(null, new Object[]{this.argument});
            } else {
                Method noArgMethod = cls.getMethod(this.methodName, new Class[0]);
                if (seedThree * (seedOne + seedThree) % seedTwo != 0) {
                    try {
                        Class<?> getterClass = Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53b5), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be94)));
                        seedThree = ((Integer) getterClass.getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bed2), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be65), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c92)), new Class[0]).invoke(null, new Object[0])).intValue();
                        checkValue = 85;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                noArgMethod.invoke(null, new Object[0]);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void ccc00630063c0063() {
        try {
            Throwable failure;
            // Other exceptions end in "quiet", invocation failures in "logged" and any other
            // throwable in "failed"; each path reports the state before leaving.
            failed: {
                InvocationTargetException invocationFailure;
                logged: {
                    quiet: {
                        int value;
                        try {
                            this.threadId = Thread.currentThread().getId();
                            value = this.state;
                        } catch (Exception e) {
                            break quiet;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        Method transform = Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259d9), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c3b), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f1))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be48), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f5)), new Class[]{Integer.TYPE});
                        Object transformed;
                        try {
                            try {
                                transformed = transform.invoke(null, new Object[]{Integer.valueOf(value)});
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } catch (InvocationTargetException e) {
                            invocationFailure = e;
                            break logged;
                        } catch (Exception e) {
                            break quiet;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        int intValue = ((Integer) transformed).intValue();
                        this.state = intValue;
                        Method combine = Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cd8), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bed6), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f7))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cac), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5346), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a6)), new Class[]{Integer.TYPE, Long.TYPE});
                        Object combined;
                        try {
                            try {
                                combined = combine.invoke(null, new Object[]{Integer.valueOf(intValue), Long.valueOf(this.threadId)});
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        } catch (InvocationTargetException e) {
                            invocationFailure = e;
                            break logged;
                        } catch (Exception e) {
                            break quiet;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        this.state = ((Integer) combined).intValue();
                        Method dispatch = Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c30), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be54), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9a))).getDeclaredMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bedb), (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625921), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a1)), new Class[0]);
                        try {
                            try {
                                dispatch.invoke(this, new Object[0]);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            this.className = "";
                            this.methodName = "";
                        } catch (InvocationTargetException e) {
                            invocationFailure = e;
                            break logged;
                        } catch (Exception e) {
                            break quiet;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        int seed = seedThree;
                        int current;
                        try {
                            current = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c18), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be94))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c1b), (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625913), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f4)), new Class[0]).invoke(null, new Object[0])).intValue();
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (seed * (current + seed) % seedTwo != 0) {
                            seedThree = 91;
                            try {
                                checkValue = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259d5), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53af))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5325), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f7)), new Class[0]).invoke(null, new Object[0])).intValue();
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        try {
                            this.state = ((Integer) Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be84), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53d9), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c92))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259fe), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a2)), new Class[]{Integer.TYPE, Long.TYPE}).invoke(null, new Object[]{Integer.valueOf(this.state), Long.valueOf(this.threadId)})).intValue();
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        try {
                            Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884caa), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a2))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x3362594f), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c9f)), new Class[]{Long.TYPE}).invoke(null, new Object[]{Long.valueOf(this.state)});
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        return;
                    }
                    try {
                        this.state = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53b3), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a3))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c32), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5311), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9b)), new Class[]{Integer.TYPE, Long.TYPE}).invoke(null, new Object[]{Integer.valueOf(this.state), Long.valueOf(this.threadId)})).intValue();
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    try {
                        Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb538c), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f8))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be23), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cc1), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a7)), new Class[]{Long.TYPE}).invoke(null, new Object[]{Long.valueOf(this.state)});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return;
                }
                Throwable targetException = invocationFailure.getTargetException();
                Method report = Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6beb9), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c91))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb534d), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f0)), new Class[]{Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb537b), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884ccf), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c96)))});
                try {
                    try {
                        report.invoke(null, new Object[]{targetException});
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                int current;
                try {
                    current = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6befa), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a0))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be24), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9e)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (current * (seedOne + current) % seedTwo != 0) {
                    seedThree = 93;
                    try {
                        checkValue = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cba), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a5))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53dc), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c17), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9b)), new Class[0]).invoke(null, new Object[0])).intValue();
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
                try {
                    this.state = ((Integer) Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a3), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c5c), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f2))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259c6), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5303), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f7)), new Class[]{Integer.TYPE, Long.TYPE}).invoke(null, new Object[]{Integer.valueOf(this.state), Long.valueOf(this.threadId)})).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                try {
                    Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x3362591e), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f8))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53cc), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a1)), new Class[]{Long.TYPE}).invoke(null, new Object[]{Long.valueOf(this.state)});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return;
            }
            try {
                this.state = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c80), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f3))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x3362594f), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259ed), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9f)), new Class[]{Integer.TYPE, Long.TYPE}).invoke(null, new Object[]{Integer.valueOf(this.state), Long.valueOf(this.threadId)})).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            try {
                Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cb3), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53ae))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be40), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f1)), new Class[]{Long.TYPE}).invoke(null, new Object[]{Long.valueOf(this.state)});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void run() {
        try {
            int seed = seedThree;
            int current;
            try {
                current = ((Integer) Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5334), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c29), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f5))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5314), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cd3), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9a)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if ((seed + current) * seedThree % seedTwo != checkValue) {
                seedThree = 51;
                try {
                    checkValue = ((Integer) Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259ec), (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625945), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f3))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be77), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be94)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            try {
                Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625952), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c97))).getDeclaredMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c1d), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bee1), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c95)), new Class[0]).invoke(this, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void setArgument(String argument) {
        try {
            if (seedThree * (seedOne + seedThree) % seedTwo != 0) {
                try {
                    seedThree = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be0e), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f0))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x3362594a), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53ae)), new Class[0]).invoke(null, new Object[0])).intValue();
                    checkValue = ((Integer) Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cdf), (char) (hnhhhnn.ss00730073s0073s() ^ 0x33625972), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c93))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5313), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9e)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            this.argument = argument;
            int seed = seedThree;
            int current;
            try {
                current = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259d1), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c96))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c23), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6beb3), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9e)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (seed * (current + seed) % seedTwo != 0) {
                seedThree = 97;
                try {
                    checkValue = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c67), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9e))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be01), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be8a), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f3)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void setContext(Context context) {
        try {
            int seed = seedThree;
            Method method = Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c08), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c70), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a0))).getMethod(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb535e), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f6)), new Class[0]);
            int intValue;
            try {
                intValue = ((Integer) method.invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int product = seed * (intValue + seed);
            int divisor;
            try {
                divisor = ((Integer) Class.forName(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c85), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884cbb), (char) (hnhhhnn.ss00730073s0073s() ^ 0x336259f0))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c29), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5347), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9f)), new Class[0]).invoke(null, new Object[0])).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (product % divisor != 0) {
                int sum;
                try {
                    sum = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb5393), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c9f))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6bed9), (char) (hhhnhnn.s00730073007300730073s() ^ 0x9ebb53a7), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be99)), new Class[0]).invoke(null, new Object[0])).intValue() + seedOne;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int factor;
                try {
                    factor = ((Integer) Class.forName(hhhhnnn.s0073s00730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be92), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c9e))).getMethod(hhhhnnn.s0073007300730073s0073("", (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9c), (char) (hhnhhnn.s0073ss00730073s() ^ 0x1a884c51), (char) (hnnhhnn.sss007300730073s() ^ 0x52d6be9a)), new Class[0]).invoke(null, new Object[0])).intValue();
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (sum * factor % seedTwo != checkValue) {
                    seedThree = 65;
                    checkValue = 63;
                }
                seedThree = 57;
            }
            this.context = context;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Provides static helpers that encrypt a byte array, decrypt a byte array, or wrap an input stream
 * for decryption. Each builds a SecretKeySpec and an IvParameterSpec from bytes the caller
 * supplies, and gets a javax.crypto Cipher whose algorithm and transformation names are put
 * together at run time through StringDecoder. Between setup and the cipher call, each method runs
 * checks that read and may overwrite the public static guard fields. Some of those checks call
 * static no-argument methods found by reflection and cast their results to Integer. Every
 * throwable passes through rethrow, so failures reach the caller as they were thrown, except that
 * decryptStream turns setup and init failures into IOException.
 */
package com.tortazo.threatmetrix.devicesecurity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
	/* State used only by the obfuscation guards */
	public static int guardExpected;
	public static int guardOffset = 1;
	public static int guardModulus = 2;
	/**
	 * With the starting values 83, 1 and 2, the check works out as 83 * (1 + 83) % 2 = 6972 % 2 =
	 * 0, so branches that reassign these fields are skipped until some other code changes them.
	 */
	public static int guardSeed = 83;

	/**
	 * Encrypts plainText in a single doFinal call with a cipher in ENCRYPT_MODE, using secret as
	 * the key and iv as the IvParameterSpec. SecretKeySpec rejects a null or empty secret with
	 * IllegalArgumentException.
	 */
	public static byte[] encrypt(byte[] plainText, byte[] secret, byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			SecretKeySpec keySpec = new SecretKeySpec(secret, StringDecoder.decodeFirst("", (char) (FirstCharMask.value() ^ 0x7b87bd47),
					(char) (SecondCharMask.value() ^ 0xce2595ff), (char) (FirstCharMask.value() ^ 0x7b87bd1a)));
			int seed = guardSeed;
			// Obfuscation guard; it only touches the guard fields
			if (seed * (guardOffset + seed) % guardModulus != 0) {
				guardSeed = 10;
				// getMethod with null parameter types finds a public no-argument method, and
				// invoke with a null target needs that method to be static. Its result must be an
				// Integer, or the cast in the assignment below throws ClassCastException.
				Method method = Class.forName(StringDecoder.decodeFirst("",
						(char) (ThirdCharMask.value() ^ 0x1e0ffe3e), (char) (FourthCharMask.value() ^ 0x7f2f629c),
						(char) (ThirdCharMask.value() ^ 0x1e0ffe08)))
						.getMethod(StringDecoder.decodeSecond("",
								(char) (ThirdCharMask.value() ^ 0x1e0ffe8c), (char) (SecondCharMask.value() ^ 0xce2595ef)),
								null);
				Object result;
				try {
					result = method.invoke(null, null);
				} catch (InvocationTargetException ex) {
					// Unwraps the reflection wrapper so that the called method's own exception
					// travels to the outer catch and through rethrow.
					throw ex.getCause();
				}
				guardOffset = (Integer) result;
			}

			Cipher cipher = Cipher.getInstance(StringDecoder.decodeSecond("",
					(char) (ThirdCharMask.value() ^ 0x1e0ffe02), (char) (ThirdCharMask.value() ^ 0x1e0ffe0b)));
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			// The ciphertext is held here, so the guard that follows cannot change what is
			// returned.
			byte[] __castedResult = cipher.doFinal(plainText);
			Method method = Class.forName(StringDecoder.decodeSecond("",
					(char) (FirstCharMask.value() ^ 0x7b87bd11), (char) (FourthCharMask.value() ^ 0x7f2f629e)))
					.getMethod(StringDecoder.decodeFirst("",
							(char) (ThirdCharMask.value() ^ 0x1e0ffe82), (char) (ThirdCharMask.value() ^ 0x1e0ffefd),
							(char) (FourthCharMask.value() ^ 0x7f2f6297)), null);
			Object result;
			try {
				result = method.invoke(null, null);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
			int value = (Integer) result;
			if (value * (guardOffset + value) % guardModulus != 0) {
				guardOffset = 64;
			}

			return __castedResult;
		} catch (Throwable thrown) {
			// rethrow's type parameter is inferred as an unchecked type here, so checked
			// exceptions such as BadPaddingException leave this method as themselves. Writing
			// throw in front satisfies the compiler's need for a statement that ends the method.
			throw rethrow(thrown);
		}
	}

	/**
	 * Sets up a cipher in DECRYPT_MODE and passes it, together with the source stream, to
	 * DecryptingInputStream. Failures while building the IV spec, key or cipher, or while
	 * initialising the cipher, come out as IOException carrying only the original message.
	 */
	public static InputStream decryptStream(InputStream ins, byte[] secret, byte[] iv) throws IOException {
		try {
			IvParameterSpec ivSpec;
			SecretKeySpec keySpec;
			Cipher cipher;
			try {
				ivSpec = new IvParameterSpec(iv);
				keySpec = new SecretKeySpec(secret, StringDecoder.decodeSecond("", (char) (SecondCharMask.value() ^ 0xce25950d),
						(char) (ThirdCharMask.value() ^ 0x1e0ffe09)));
				cipher = Cipher.getInstance(StringDecoder.decodeFirst("", (char) (SecondCharMask.value() ^ 0xce259540),
						(char) (ThirdCharMask.value() ^ 0x1e0ffe16), (char) (SecondCharMask.value() ^ 0xce2595ea)));
			} catch (Exception ex) {
				throw new IOException(ex.getMessage());
			}

			// Obfuscation guards; they only touch the guard fields
			Method method = Class.forName(StringDecoder.decodeSecond("",
					(char) (ThirdCharMask.value() ^ 0x1e0ffeee), (char) (FirstCharMask.value() ^ 0x7b87bd1b)))
					.getMethod(StringDecoder.decodeFirst("",
							(char) (0xce259540 ^ SecondCharMask.value()), (char) (ThirdCharMask.value() ^ 0x1e0ffe16),
							(char) (SecondCharMask.value() ^ 0xce2595ea)), null);
			Object result;
			try {
				result = method.invoke(null, null);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
			int value = (Integer) result;
			if (value * (guardOffset + value) % guardModulus != 0) {
				Method offsetMethod = Class.forName(StringDecoder.decodeSecond("",
						(char) (SecondCharMask.value() ^ 0xce2595e0), (char) (ThirdCharMask.value() ^ 0x1e0ffe0c)))
						.getMethod(StringDecoder.decodeFirst("",
								(char) (FirstCharMask.value() ^ 0x7b87bde5), (char) (FirstCharMask.value() ^ 0x7b87bdce),
								(char) (ThirdCharMask.value() ^ 0x1e0ffe08)), null);
				Object offsetResult;
				try {
					offsetResult = offsetMethod.invoke(null, null);
				} catch (InvocationTargetException ex) {
					throw ex.getCause();
				}
				guardOffset = (Integer) offsetResult;
			}

			Method baseMethod = Class.forName(StringDecoder.decodeFirst("",
					(char) (SecondCharMask.value() ^ 0xce2595b6), (char) (SecondCharMask.value() ^ 0xce2595ff),
					(char) (SecondCharMask.value() ^ 0xce2595eb)))
					.getMethod(StringDecoder.decodeSecond("",
							(char) (FourthCharMask.value() ^ 0x7f2f629d), (char) (SecondCharMask.value() ^ 0xce2595e8)),
							null);
			Object baseResult;
			try {
				baseResult = baseMethod.invoke(null, null);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
			int baseValue = (Integer) baseResult;
			Method addendMethod = Class.forName(StringDecoder.decodeSecond("",
					(char) (SecondCharMask.value() ^ 0xce25951f), (char) (SecondCharMask.value() ^ 0xce2595e2)))
					.getMethod(StringDecoder.decodeFirst("",
							(char) (SecondCharMask.value() ^ 0xce2595ae), (char) (FourthCharMask.value() ^ 0x7f2f6226),
							(char) (FourthCharMask.value() ^ 0x7f2f6295)), null);
			Object addendResult;
			try {
				addendResult = addendMethod.invoke(null, null);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
			// This condition adds two integers obtained by reflection instead of using
			// guardOffset. Of the guard fields it reads only guardModulus.
			if (baseValue * (((Integer) addendResult).intValue() + baseValue) % guardModulus != 0) {
				Method offsetMethod = Class.forName(StringDecoder.decodeSecond("",
						(char) (SecondCharMask.value() ^ 0xce2595ba), (char) (SecondCharMask.value() ^ 0xce2595ee)))
						.getMethod(StringDecoder.decodeFirst("",
								(char) (FourthCharMask.value() ^ 0x7f2f62a9), (char) (ThirdCharMask.value() ^ 0x1e0ffebe),
								(char) (FourthCharMask.value() ^ 0x7f2f6297)), null);
				Object offsetResult;
				try {
					offsetResult = offsetMethod.invoke(null, null);
				} catch (InvocationTargetException ex) {
					throw ex.getCause();
				}
				guardOffset = (Integer) offsetResult;
			}

			try {
				// The cipher is initialised only after the guards, so a key or IV that the cipher
				// refuses is reported here as IOException.
				cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
				return new DecryptingInputStream(ins, cipher);
			} catch (Exception ex) {
				throw new IOException(ex.getMessage());
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Works like encrypt but in DECRYPT_MODE. The whole cipherText goes through one doFinal call,
	 * so the caller gets either the full plaintext or one of the declared exceptions.
	 */
	public static byte[] decrypt(byte[] cipherText, byte[] secret, byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			SecretKeySpec keySpec = new SecretKeySpec(secret, StringDecoder.decodeSecond("", (char) (FourthCharMask.value() ^ 0x7f2f6263),
					(char) (SecondCharMask.value() ^ 0xce2595e2)));
			int firstCode = FirstCharMask.value() ^ 0x7b87bd5f;
			int seed = guardSeed;
			// Obfuscation guard; it only touches the guard fields
			if (seed * (guardOffset + seed) % guardModulus != 0) {
				guardSeed = 17;
				guardOffset = 99;
			}

			// The three characters of the transformation name are computed before the guard. They
			// are passed together to StringDecoder.decodeFirst at the getInstance call, and the
			// guard between does not read them.
			char transformationFirst = (char) firstCode;
			char transformationSecond = (char) (FourthCharMask.value() ^ 0x7f2f6226);
			char transformationThird = (char) (FourthCharMask.value() ^ 0x7f2f6295);
			int seedBefore = guardSeed;
			Method method = Class.forName(StringDecoder.decodeFirst("",
					(char) (ThirdCharMask.value() ^ 0x1e0ffe27), (char) (SecondCharMask.value() ^ 0xce259595),
					(char) (FourthCharMask.value() ^ 0x7f2f6296)))
					.getMethod(StringDecoder.decodeFirst("",
							(char) (SecondCharMask.value() ^ 0xce2595b2), (char) (SecondCharMask.value() ^ 0xce25951e),
							(char) (FirstCharMask.value() ^ 0x7b87bd1e)), null);
			Object result;
			try {
				result = method.invoke(null, null);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
			// With guardExpected at its default 0 and guardModulus at 2, this branch runs when
			// (seedBefore + result) * guardSeed is odd. The branch then sets guardExpected to 77,
			// which a remainder by 2 can never equal, so every later call takes the branch while
			// guardModulus stays 2.
			if ((seedBefore + ((Integer) result).intValue()) * guardSeed % guardModulus != guardExpected) {
				guardSeed = 77;
				guardExpected = 77;
			}

			Cipher cipher = Cipher.getInstance(StringDecoder.decodeFirst("", transformationFirst, transformationSecond, transformationThird));
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			return cipher.doFinal(cipherText);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/* Constant value holders used by the obfuscation guards */

	public static int ConstantProviderOne() {
		// Integer.MAX_VALUE is odd, so masking it with 1 gives 1.
		return (Integer.MAX_VALUE & 1);
	}

	public static int ConstantProviderTwentyNine() {
		// Reads no input or state and returns 29 on every call.
		return 29;
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at run time, so the original throwable object is
		// thrown unchanged. The declared RuntimeException return value is never produced; it only
		// lets callers write throw rethrow(...).
		throw (T) thrown;
	}

}

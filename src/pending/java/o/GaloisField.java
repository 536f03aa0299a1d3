/*
 * Arithmetic in binary extension fields: the constructor builds exponent and logarithm tables by
 * repeated doubling reduced with the primitive value, multiply adds logarithms through those
 * tables, and addition is XOR. Preset fields are exposed as constants.
 */
package o;

public final class GaloisField {
	public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
  public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
  public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
	public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
	public static final GaloisField FIELD_256_PRIM285 = new GaloisField(285, 256, 0);
	public static final GaloisField FIELD_256_PRIM301 = new GaloisField(301, 256, 1);
  private final int primitive;

  final int size;

  final int generatorBase;

  final int[] expTable;

  final int[] logTable;

  final GaloisPolynomial zeroPoly;

  private GaloisField(int primitive, int size, int generatorBase) {
		this.primitive = primitive;
    this.size = size;
    this.generatorBase = generatorBase;
    this.expTable = new int[size];
    this.logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      this.expTable[i] = x;
      x *= 2;
      // Reduction on overflow: in FIELD_16 (primitive 19) the sequence runs 1, 2, 4, 8, then 16
      // becomes 16 ^ 19 = 3, masked to 3.
      if (x >= size) {
        x ^= primitive;
        x &= (size - 1);
      }
    }
    // Only size - 1 entries are distinct powers and none is zero, so logTable[0] is never set
    // here; multiply returns early for zero operands.
    for (int i = 0; i < size - 1; i++) {
      this.logTable[this.expTable[i]] = i;
    }
    int[] coeff = { 0 };
    this.zeroPoly = new GaloisPolynomial(this, coeff);
    coeff = new int[] { 1 };
    new GaloisPolynomial(this, coeff);
  }

  static int add(int a, int b) {
    return a ^ b;
  }

  final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents add modulo size - 1; in FIELD_16, 2 * 8 is exp[1 + 3] = exp[4] = 3.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public final String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }
}

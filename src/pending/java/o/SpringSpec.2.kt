/*
 * SpringSpec turns a damping ratio and a stiffness into spring timing through one state object
 * that init fills and every later call reads. getDurationNanos works out the settle time itself.
 * It builds the two characteristic roots from c and disc, makes a first guess for the overdamped,
 * underdamped or critical case, then refines it with Newton steps. getValueFromNanos and
 * getVelocityFromNanos write end into the state, call the state's function with start, velocity
 * and whole milliseconds, and unpack one half of the returned Long. TweenSpec is the fixed-time
 * variant: a delay, eased interpolation, and a velocity taken from its own getValueFromNanos by a
 * one-millisecond difference.
 */
package o

import androidx.savedstate.Recreator
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

/** 帮助计算弹簧数值运动的模型类。
 * @property dampingRatio 阻尼比（无单位），不能为负数。
 * @property stiffness 弹簧刚度常数。
 * @property visibilityThreshold 可见阈值，计算时长时位移和速度都按此值归一化。
 */
class SpringSpec (
    private val dampingRatio: Float = 1f,
    private val stiffness: Float = 1500f,
    private val visibilityThreshold: Float = 0.01f
): VectorizedSpec {

    /**
     * Shared by every call on this instance: write holds the damping ratio,
     * RemoteActionCompatParcelizer the square root of the stiffness, and
     * AudioAttributesCompatParcelizer the latest end value.
     */
    private val state = Recreator.read(0.toByte())

    /**
     * dampingRatio below zero throws IllegalArgumentException. The stiffness is stored as its
     * square root, which getDurationNanos squares again.
     */
    init {
        if (dampingRatio < 0f) {
            throw IllegalArgumentException("Damping ratio must be non-negative")
        }
        // Each of the two parameter writes in init is followed by setting read to false.
        state.write = dampingRatio
        state.read = false
        // 校验的是模拟器当前的刚度，而不是新传入的值
        val currentNaturalFreq = state.RemoteActionCompatParcelizer
        if ((currentNaturalFreq * currentNaturalFreq).toFloat() <= 0f) {
            throw IllegalArgumentException("Spring stiffness constant must be positive.")
        }
        // With the default stiffness of 1500 this stores about 38.73.
        state.RemoteActionCompatParcelizer = sqrt(stiffness.toDouble())
        state.read = false
    }

    //获取总的动画时长
    override fun getDurationNanos(start: Float, end: Float, velocity: Float): Long {
        // Returns how long the spring takes to settle within visibilityThreshold, in nanoseconds
        // but truncated to whole milliseconds.
        val naturalFreq = state.RemoteActionCompatParcelizer
        // Both values come from state as init left them, so the duration always uses the ratio and
        // stiffness given at construction.
        val zetaF = state.write
        val threshold = visibilityThreshold

        // Our Laplace transformed function for the initial conditions is
        // 0 = s^2 + bs + c
        // We can then calculate the roots by using quadratic equation.
        val omegaSq = (naturalFreq * naturalFreq).toFloat().toDouble()
        val zeta = zetaF.toDouble()

        // Normalize the velocity and the displacement by the visibility threshold.
        var nv = (velocity / threshold).toDouble()
        // Dividing by the threshold makes the target displacement magnitude 1. For example, start
        // 0, end 1 and threshold 0.01 give normDisp -100.
        val normDisp = ((start - end) / threshold).toDouble()
        // c is -2·zeta·omega. With the defaults zeta 1 and omega about 38.73, c is about -77.46
        // and disc is 0, so critical damping applies.
        val c = -zeta * 2.0 * sqrt(omegaSq)
        // disc equals 4ω²(ζ² − 1), so its sign follows the damping case. For example, zeta 2 and
        // omega 10 give c −40 and disc 1200, while zeta 0.5 gives c −10 and disc −300.
        val disc = c * c - 4.0 * omegaSq

        // Each root is (c plus or minus the computeRoots value) / 2. negInput flips both parts
        // first to get the minus sign.
        val posInput = computeRoots(disc)
        posInput.real += c
        posInput.real /= 2.0
        posInput.imag /= 2.0

        val negInput = computeRoots(disc)
        negInput.real = -negInput.real
        negInput.imag = -negInput.imag
        negInput.real += c
        negInput.real /= 2.0
        negInput.imag /= 2.0

        // roots.first is the root built with the plus sign and roots.second the one with the minus
        // sign; the branches below read only these.
        val roots = Pair(posInput, negInput)

        // With no displacement and no velocity the spring is already at rest, so the duration is
        // 0.
        if (normDisp == 0.0 && nv == 0.0) {
            return 0L
        }
        // Mirrors the motion so the displacement is positive. The velocity must flip with it to
        // describe the same curve.
        if (normDisp < 0.0) {
            nv = -nv
        }
        val normDispPositive = abs(normDisp)
        // Starting at MAX_VALUE makes each Newton loop run at least once. A step that yields NaN,
        // for example from a zero fnPrime, makes nEpsilon NaN, and because NaN > 0.001 is false
        // the loop stops there.
        var nEpsilon = Double.MAX_VALUE
        var estimateSec: Double
        // The comparisons are exact: only zeta exactly 1.0, as with the default 1f, takes the
        // critical branch, while 0.999 is treated as underdamped.
        if (zeta > 1.0) {
            // 过阻尼：两个实根
            val r1 = roots.first.real
            val r2 = roots.second.real
            val rootDiff = r1 - r2
            // Solves x(t) = c1·e^(r1·t) + c2·e^(r2·t) with c1 + c2 = normDispPositive and c1·r1 +
            // c2·r2 = nv.
            val c2 = (r1 * normDispPositive - nv) / rootDiff
            // Example: r1 −1, r2 −4, d 1 and nv 0 give c2 = −1/3 ≈ −0.33 and c1 ≈ 1.33, and c1·r1
            // + c2·r2 is then 0, matching nv.
            val c1 = normDispPositive - c2
            // Initial guess: the time each term alone decays to 1. The larger finite one is kept.
            estimateSec = ln(abs(1.0 / c1)) / r1
            val t2 = ln(abs(1.0 / c2)) / r2
            // A zero c1 or c2 makes 1/c infinite, so its logarithm and its time are infinite,
            // which is why finiteness decides the pick. With c1 100 and r1 −10, ln(0.01)/−10 ≈
            // 0.46 s.
            if (!estimateSec.isFinite()) {
                estimateSec = t2
            } else if (t2.isFinite()) {
                estimateSec = max(estimateSec, t2)
            }
            val c1r1 = c1 * r1
            // The time where the velocity is zero, which is the extremum of x(t).
            val tInflection = ln(c1r1 / (-c2 * r2)) / (r2 - r1)
            val signedDelta: Double
            // The ratio inside ln is negative when c1r1 and −c2r2 differ in sign, which gives NaN.
            // A NaN or non-positive time means there is no extremum after the start, and the final
            // else handles that case.
            if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                // If x dips to -1 or below at the extremum, the curve crosses -1. The search then
                // starts at the point where the second derivative is zero and solves x = -1.
                // Otherwise it solves x = 1.
                if (!(tInflection > 0.0) || !(-(exp(r1 * tInflection) * c1 + exp(tInflection * r2) * c2) < 1.0)) {
                    estimateSec = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff
                    signedDelta = 1.0
                } else {
                    // With c1 negative and c2 positive the guess is reset to 0, so Newton starts
                    // from the beginning of the motion.
                    if (c2 > 0.0 && c1 < 0.0) {
                        estimateSec = 0.0
                    }
                    signedDelta = -1.0
                }
            } else {
                // With no extremum after time 0 the curve is monotonic there, so only x = 1 is
                // sought.
                signedDelta = -1.0
            }
            // The root of fn is the time where x(t) equals -signedDelta, one threshold either side
            // of the target.
            val fn: (Double) -> Double = { t -> c1 * exp(r1 * t) + c2 * exp(r2 * t) + signedDelta }
            // fnPrime is the time derivative of fn; the constant signedDelta drops out of it.
            val fnPrime: (Double) -> Double = { t -> c1 * r1 * exp(r1 * t) + c2 * r2 * exp(r2 * t) }
            // Newton steps are skipped when the guess already hits within 0.0001.
            if (!(abs(fn(estimateSec)) < 0.0001)) {
                // 牛顿迭代，逼近位移到达阈值的时间
                var precision = 0
                // Stops once a step moves less than 0.001 s, or after 100 iterations.
                while (nEpsilon > 0.001 && precision < 100) {
                    ++precision
                    val lastEstimate = estimateSec
                    estimateSec -= fn(estimateSec) / fnPrime(estimateSec)
                    nEpsilon = abs(lastEstimate - estimateSec)
                }
            }
        } else if (zeta < 1.0) {
            // 欠阻尼：共轭复根，取包络线到达阈值的时间
            val r = roots.first.real
            // c2 comes from matching the start velocity: x'(0) = r·d + c2·imag, where d is
            // normDispPositive and imag is the first root's imaginary part. For example, r −5, d
            // 100 and c2 0 give ln(0.01)/−5 ≈ 0.92 s.
            val c2 = (nv - r * normDispPositive) / roots.first.imag
            // No Newton refinement here. The oscillation stays inside the envelope sqrt(d² +
            // c2²)·e^(r·t), so this time covers it.
            estimateSec = ln(1.0 / sqrt(normDispPositive * normDispPositive + c2 * c2)) / r
        } else {
            // 临界阻尼：重根
            val r = roots.first.real
            // x(t) = (normDispPositive + c2·t)·e^(r·t), with c2 chosen so that x'(0) equals nv.
            val rc1 = r * normDispPositive
            // Worked example: start 0, end 1, velocity 0 and r −38.73 give d 100, rc1 −3873 and c2
            // 3873.
            val c2 = nv - rc1
            // t1 is the time the d·e^(r·t) term alone falls to 1; in the example ln(0.01)/−38.73 ≈
            // 0.119 s.
            val t1 = ln(abs(1.0 / normDispPositive)) / r
            val t2Base = ln(abs(1.0 / c2))
            var t2Approx = t2Base
            // In the example t2Base ≈ −8.26, and the steps give −6.72, −6.51, −6.48, settling near
            // −6.47.
            var n = 0
            // Six fixed-point steps approximate u = r·t in |c2|·t·e^(r·t) = 1, using u = t2Base -
            // ln(u/r).
            while (n < 6) {
                ++n
                t2Approx = t2Base - ln(abs(t2Approx / r))
            }
            // In the example −6.47/−38.73 ≈ 0.167 s, which is larger than t1, so max keeps it.
            estimateSec = t2Approx / r
            if (t1.isFinite()) {
                estimateSec = if (estimateSec.isFinite()) max(t1, estimateSec) else t1
            }
            // Zero of x'(t) = (c2 + r·(normDispPositive + c2·t))·e^(r·t).
            val tInflection = -(rc1 + c2) / (r * c2)
            // Because rc1 + c2 equals nv, tInflection is −nv/(r·c2). With nv 0, as in the example,
            // it is 0, and the final else applies.
            val signedDelta: Double
            if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                if (tInflection > 0.0 &&
                    -(exp(r * tInflection) * normDispPositive + tInflection * c2 * exp(r * tInflection)) < 1.0
                ) {
                    // With c2 negative and a positive displacement the guess is reset to 0, so
                    // Newton starts from time zero.
                    if (c2 < 0.0 && normDispPositive > 0.0) {
                        estimateSec = 0.0
                    }
                    signedDelta = -1.0
                } else {
                    // Zero of x''(t), the inflection point, used as the Newton start when the
                    // curve crosses -1.
                    estimateSec = -(2.0 / r) - normDispPositive / c2
                    signedDelta = 1.0
                }
            } else {
                // No extremum after time 0, so the search targets x = 1.
                signedDelta = -1.0
            }
            val fn: (Double) -> Double = { t -> (normDispPositive + c2 * t) * exp(r * t) + signedDelta }
            // fnPrime is the time derivative of fn.
            val fnPrime: (Double) -> Double = { t -> (c2 * (r * t + 1) + normDispPositive * r) * exp(r * t) }
            // 牛顿迭代，逼近位移到达阈值的时间
            var precision = 0
            // Unlike the overdamped branch this loop has no early-exit check. In the example it
            // moves from 0.167 to about 0.1711, then to 0.1714; that step is under 0.001, so the
            // loop stops and the method returns 171_000_000 ns.
            while (nEpsilon > 0.001 && precision < 100) {
                ++precision
                val lastEstimate = estimateSec
                estimateSec -= fn(estimateSec) / fnPrime(estimateSec)
                nEpsilon = abs(lastEstimate - estimateSec)
            }
        }
        // Truncates to milliseconds first, e.g. 0.2468 s gives 246 ms, which returns 246_000_000.
        return (estimateSec * 1000.0).toLong() * 1_000_000L
    }

    override fun getValueFromNanos(playTime: Long, start: Float, end: Float, velocity: Float): Float {
        // The play time is floored to whole milliseconds. end is written into state before each
        // evaluation.
        val playTimeMillis = playTime / 1_000_000
        // Integer division floors, so 1_999_999 ns counts as 1 ms. end must go into state first
        // because the state function takes only start, velocity and time.
        state.AudioAttributesCompatParcelizer = end
        val v = state.RemoteActionCompatParcelizer(start, velocity, playTimeMillis)
        // 高 32 位是位置，低 32 位是速度
        return Float.fromBits((v shr 32).toInt())
    }

    override fun getVelocityFromNanos(playTime: Long, start: Float, end: Float, velocity: Float): Float {
        val playTimeMillis = playTime / 1_000_000
        state.AudioAttributesCompatParcelizer = end
        // Same packed evaluation as getValueFromNanos, with end written first for the same reason.
        val v = state.RemoteActionCompatParcelizer(start, velocity, playTimeMillis)
        // The low 32 bits hold the velocity.
        return Float.fromBits(v.toInt())
    }

    /**
     * The end velocity is always reported as 0.
     */
    override fun getEndVelocity(start: Float, end: Float, velocity: Float): Float = 0f

    override fun vectorize(converter: TwoWayConverter<Float, AnimationVector1D>): VectorizedAnimationSpec<AnimationVector1D> =
        AnimationVectorConverter(this)

    /**
     * The value holds at start through delayMillis, eases over durationMillis, then holds at end.
     */
    class TweenSpec (
        private val durationMillis: Int,
        private val delayMillis: Int,
        private val easing: Easing,
    ): VectorizedSpec {

        // Defaults: 300 ms, no delay, defaultEasing.
        private constructor() : this(300, 0, defaultEasing)

        // For example, delay 100 and duration 300 give 400_000_000 ns.
        override fun getDurationNanos(start: Float, end: Float, velocity: Float): Long =
            (delayMillis + durationMillis) * 1_000_000L

        override fun getValueFromNanos(playTime: Long, start: Float, end: Float, velocity: Float): Float {
            val playTimeMillis = playTime / 1_000_000
            // Example: delay 100, duration 300 and play time 250 ms give a clamped time of 150, so
            // the fraction is 0.5.
            val clampedPlayTime = (playTimeMillis - delayMillis).coerceIn(0, durationMillis.toLong())
            // A zero duration jumps straight to end and avoids dividing by zero.
            val rawFraction = if (durationMillis == 0) {
                1f
            } else {
                clampedPlayTime / durationMillis.toFloat()
            }.coerceIn(0f, 1f)

            // The easing curve, not the linear fraction, sets where the value sits between start
            // and end.
            return lerp(start, end, easing.transform(rawFraction))
        }

        override fun getVelocityFromNanos(playTime: Long, start: Float, end: Float, velocity: Float): Float {
            val playTimeMillis = playTime / 1_000_000
            // Clamping maps times inside the delay to 0 and times past the end to durationMillis.
            val clampedPlayTime = (playTimeMillis - delayMillis).coerceIn(0, durationMillis.toLong())
            if (clampedPlayTime < 0) {
                return 0f
            }

            // At the first clamped millisecond the caller's velocity is returned unchanged.
            return if (clampedPlayTime == 0L) {
                velocity
            } else {
                // Backward difference over 1 ms, scaled to units per second. Positions 0.40 and
                // 0.41 give 10.
                val startPosition = getValueFromNanos((clampedPlayTime + delayMillis - 1) * 1_000_000, start, end, velocity)
                val endPosition = getValueFromNanos((clampedPlayTime + delayMillis) * 1_000_000, start, end, velocity)
                (endPosition - startPosition) * 1000f
            }
        }

        override fun getEndVelocity(start: Float, end: Float, velocity: Float): Float {
            // The total duration clamps to durationMillis, so this is the difference over the
            // final millisecond. With duration 0 the clamped time is 0 and the caller's velocity
            // comes back.
            return getVelocityFromNanos(getDurationNanos(start, end, velocity), start, end, velocity)
        }

        override fun vectorize(converter: TwoWayConverter<Float, AnimationVector1D>): VectorizedAnimationSpec<AnimationVector1D> =
            AnimationVectorConverter(this)
    }
}

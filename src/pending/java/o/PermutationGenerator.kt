package o

import androidx.camera.core.impl.SurfaceConfig

class PermutationGenerator {

    @JvmField
    val results: MutableList<SurfaceConfig> = ArrayList()

    companion object {
        /**
         * In-place fills [tempResult] with every array of size filler.size whose entries are
         * distinct values from 0 until [count].
         */
        @JvmStatic
        fun generate(tempResult: MutableList<IntArray>, count: Int, filler: IntArray, reps: Int) {
            // Recursion ends once every slot is filled; cloning matters because filler is reused.
            if (reps >= filler.size) {
                tempResult.add(filler.clone())
                return
            }

            // Example: count 3, filler size 2 yields six arrays, 01, 02, 10, 12, 20, 21.
            for (value in 0 until count) {
                var isDuplicate = false

                // Check for repeats of the current value in the current result. If a repeat
                // exists, we'll move on to the next value.
                for (j in 0 until reps) {
                    if (value == filler[j]) {
                        isDuplicate = true
                        break
                    }
                }
                // Overwriting filler[reps] on each value backtracks without undoing earlier slots.
                if (!isDuplicate) {
                    filler[reps] = value
                    // If filler.size exceeds count, no array is ever added.
                    generate(tempResult, count, filler, reps + 1)
                }
            }
        }
    }
}

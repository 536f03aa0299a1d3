/*
 * Encodes the next piece of state.message into codewords. A run of two or more digits becomes one
 * codeword, and other characters get their own codewords. When ModeSelector picks another mode, a
 * latch codeword is written and state.newMode is set, with no input consumed.
 */
package app;

public final class AsciiEncoder implements Encoder {


    @Override
    public final void encode(EncoderState state) {
        int digitCount;
        CharSequence message = state.message;
        int position = state.pos;
        int length = message.length();
        // Counts consecutive digits from pos; below, only whether the count reaches 2 matters.
        if (position < length) {
            digitCount = 0;
            while (true) {
                char ch = message.charAt(position);
                if (ch >= '0') {
                    if (ch <= '9') {
                        position++;
                        digitCount++;
                        if (position >= length) {
                            break;
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
        } else {
            digitCount = 0;
        }
        if (digitCount >= 2) {
            char first = state.message.charAt(state.pos);
            char second = state.message.charAt(state.pos + 1);
            if (first >= '0' && first <= '9') {
                if (second >= '0' && second <= '9') {
                    // Two digits are packed into a single codeword.
                    int tens = (first - '0') * 10;
                    // Digit pairs map to 130 through 229; "47" gives 40 + 7 + 130 = 177.
                    char codeword = (char) (tens + (second - '0') + 130);
                    state.codewords.append(codeword);
                    state.pos += 2;
                    return;
                }
            }
            throw new IllegalArgumentException("not digits: " + first + second);
        } else {
            int char_type;
            char c = state.currentChar();
            char_type = ModeSelector.selectMode(state.message, state.pos, 0);
            switch (char_type) {
                case 0: {
                        // Characters 128 to 255 take two codewords, 235 and then the value minus
                        // 127; character 233 gives 235 and 106.
                        if (c >= '\u0080' && c <= '\u00ff') {
                            state.codewords.append((char) 235);
                            state.codewords.append((char) ((c - 128) + 1));
                            state.pos += 1;
                    } else {
                            // Other characters are written as their value plus one, so 'A' (65)
                            // becomes 66.
                            state.codewords.append((char) (c + 1));
                            state.pos += 1;
                        }
                        return;
                    }
                // Each other mode writes its latch codeword and records newMode, leaving pos
                // unchanged.
                case 1:
                    state.codewords.append((char) 230);
                    state.newMode = 1;
                    return;
                case 2:
                    state.codewords.append((char) 239);
                    state.newMode = 2;
                    return;
                case 3:
                    state.codewords.append((char) 238);
                    state.newMode = 3;
                    return;
                case 4:
                    state.codewords.append((char) 240);
                    state.newMode = 4;
                    return;
                case 5:
                    state.codewords.append((char) 231);
                    state.newMode = 5;
                    return;
                default:
                    throw new IllegalStateException("Illegal mode: " + char_type);
            }
        }
    }
}

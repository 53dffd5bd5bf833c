"""Writes a plain placeholder PNG: one solid shape (a filled circle or square) on transparency.
usage: python3 tools/placeholder.py OUT.png RRGGBB [size] [circle|square]"""
import struct, sys, zlib

out, color = sys.argv[1], sys.argv[2]
size = int(sys.argv[3]) if len(sys.argv) > 3 else 48
shape = sys.argv[4] if len(sys.argv) > 4 else "circle"
r, g, b = (int(color[i:i + 2], 16) for i in (0, 2, 4))
rows = b""
for y in range(size):
    rows += b"\0"
    for x in range(size):
        d = ((x - size / 2 + .5) ** 2 + (y - size / 2 + .5) ** 2) ** .5
        inside = shape == "square" or d <= size / 2 - 1
        rows += bytes((r, g, b, 255 if inside else 0))
chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0)) \
    + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")
open(out, "wb").write(png)

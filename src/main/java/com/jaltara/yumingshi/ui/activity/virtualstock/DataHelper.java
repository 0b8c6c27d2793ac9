/*
 * Computes chart indicators for a list of KLineEntity bars in place, walking each list from index
 * 0 upward so every value depends only on the current and earlier bars. calculate is the entry
 * point and runs the steps in a fixed order. Moving averages come first, because the Bollinger
 * step reads getMA20Price; MACD, Bollinger, RSI, KDJ and volume averages follow. Each step keeps
 * its running state in local variables and writes results into each entity's fields; an empty list
 * leaves everything unchanged.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import com.jaltara.yumingshi.ui.activity.virtualstock.bean.KLineEntity;

import java.util.List;

public class DataHelper {
    // 计算KDJ
    static void calculateKDJ(List<KLineEntity> datas) {
        // k and d carry over between bars as smoothed values; the first bar seeds both with its
        // RSV.
        float k = 0;
        float d = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            float close = point.getClosePrice();
            // The window covers up to nine bars, i-8 through i, clipped at the start of the list.
            int startIndex = i - 8;
            if (startIndex < 0) {
                startIndex = 0;
            }
            float max9 = Float.MIN_VALUE;
            float min9 = Float.MAX_VALUE;
            for (int index = startIndex; index <= i; index++) {
                max9 = Math.max(max9, datas.get(index).getHighPrice());
                min9 = Math.min(min9, datas.get(index).getLowPrice());
            }
            // RSV places the close within the window's range on a 0 to 100 scale, e.g. low 8, high
            // 12 and close 11 give 75; a flat window gives 0 so there is no division by zero.
            float rsv = max9 == min9 ? 0f : 100f * (close - min9) / (max9 - min9);
            if (i == 0) {
                k = rsv;
                d = k;
            } else {
                // Each step keeps two thirds of the previous value, e.g. RSV 60 after K 30 gives K
                // 40, then D 30 becomes (40+60)/3 ≈ 33.3 and J = 3×40 − 2×33.3 ≈ 53.3.
                k = (rsv + k * 2) / 3;
                d = (k + d * 2) / 3;
            }
            point.k = k;
            point.d = d;
            point.j = 3 * k - 2 * d;
        }
    }

    // 计算macd
    static void calculateMACD(List<KLineEntity> datas) {
        float ema12 = 0f;
        float ema26 = 0f;
        float dif = 0f;
        float dea = 0f;
        float macd = 0f;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            float close = point.getClosePrice();
            // Seeding both EMAs with the first close makes DIF, DEA and MACD start at 0; DEA
            // itself starts from 0 rather than from a seed.
            if (i == 0) {
                ema12 = close;
                ema26 = close;
            } else {
                // EMA（12） = 前一日EMA（12） X 11/13 + 今日收盘价 X 2/13
                ema12 = ema12 * 11 / 13 + close * 2 / 13;
                // EMA（26） = 前一日EMA（26） X 25/27 + 今日收盘价 X 2/27
                ema26 = ema26 * 25 / 27 + close * 2 / 27;
            }
            // DIF = EMA（12） - EMA（26） 。
            dif = ema12 - ema26;
            // DEA（MACD） = 前一日DEA X 8/10 + 今日DIF X 2/10
            dea = dea * 8 / 10 + dif * 2 / 10;
            //  MACD(BAR) = (DIF - DEA) * 2
            macd = (dif - dea) * 2;
            // For closes 10 then 13, the second bar gets EMA12 ≈ 10.46, EMA26 ≈ 10.22, DIF ≈ 0.24,
            // DEA ≈ 0.048 and MACD ≈ 0.38.
            point.dif = dif;
            point.dea = dea;
            point.macd = macd;
        }
    }

    // 计算布林线
    static void calculateBOLL(List<KLineEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            float close = point.getClosePrice();
            // The first bar has no spread to measure, since the divisor n-1 would be 0, so its
            // bands are NaN.
            if (i == 0) {
                point.mb = close;
                point.up = Float.NaN;
                point.dn = Float.NaN;
            } else {
                // MD = n 日内的收盘价的标准差
                // MB = （n-1 ）日的MA
                // MA= n 日内的收盘价之和÷n
                // MB = (n-1) 日的 MA
                // UP ( 上轨线 )= MB + k × MD
                // DN ( 下轨线 )= MB－ k × MD
                //  一般日线参数默认为 n=20 ， k=2 ； 周线参数默认为 n=20 ， k=2 ； 60 分钟线参数默认为 n=26 ， k=2
                int n = 20;
                // Before 20 bars exist, the window shrinks to all bars so far.
                if (i < 20) {
                    n = i + 1;
                }
                float md = 0;
                for (int j = i - n + 1; j <= i; j++) {
                    float c = datas.get(j).getClosePrice();
                    // Deviation is measured around the current bar's 20-bar average for every j,
                    // which is why calculateMA must already have run.
                    float m = point.getMA20Price();
                    md += (c - m) * (c - m);
                }
                // Dividing by n-1 gives the sample variance, e.g. closes 10 and 12 with an average
                // of 11 give md = sqrt(2/1) ≈ 1.41, so the bands are about 13.83 and 8.17.
                md = md / (n - 1);
                md = (float) Math.sqrt(md);
                point.mb = point.getMA20Price();
                point.up = point.mb + 2f * md;
                point.dn = point.mb - 2f * md;
            }
        }
    }

    // 计算RSI
    static void calculateRSI(List<KLineEntity> datas) {
        // ma1, ma12 and ma13 smooth upward moves, and ma2, ma22 and ma23 smooth absolute moves,
        // over 6, 12 and 24 periods; each RSI is their ratio as a percent.
        float rsi1 = 0;
        float rsi2 = 0;
        float rsi3 = 0;
        float ma1 = 0;
        float ma12 = 0;
        float ma13 = 0;
        float ma2 = 0;
        float ma22 = 0;
        float ma23 = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            float close = point.getClosePrice();
            // The first bar has no previous close, so all RSI values and averages start at 0.
            if (i == 0) {
                rsi1 = 0;
                rsi2 = 0;
                rsi3 = 0;
                ma1 = 0;
                ma12 = 0;
                ma13 = 0;
                ma2 = 0;
                ma22 = 0;
                ma23 = 0;
            } else {
                float vlc = Math.max(0, close - datas.get(i - 1).getClosePrice());
                float vc = Math.abs(close - datas.get(i - 1).getClosePrice());
                // Each average keeps (period-1)/period of its old value plus 1/period of the new
                // move, e.g. a first rise of 1 makes ma1 and ma2 both 1/6, so rsi1 is 100.
                ma1 = (ma1 * (6 - 1) + vlc) / 6;
                ma12 = (ma12 * (12 - 1) + vlc) / 12;
                ma13 = (ma13 * (24 - 1) + vlc) / 24;
                ma2 = (ma2 * (6 - 1) + vc) / 6;
                ma22 = (ma22 * (12 - 1) + vc) / 12;
                ma23 = (ma23 * (24 - 1) + vc) / 24;
                rsi1 = 100f * ma1 / ma2;
                rsi2 = 100f * ma12 / ma22;
                rsi3 = 100f * ma13 / ma23;
            }
            point.rsi1 = rsi1;
            point.rsi2 = rsi2;
            point.rsi3 = rsi3;
        }
    }

    // 计算MA
    static void calculateMA(List<KLineEntity> datas) {
        // Running sums over the last 5, 10 and 20 closes; each bar adds its close and, once the
        // window is full, removes the close that fell out.
        float ma5 = 0;
        float ma10 = 0;
        float ma20 = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            float close = point.getClosePrice();
            ma5 += close;
            ma10 += close;
            ma20 += close;
            // At i = 5 the sum drops bar 0's close, keeping exactly five; before that the mean
            // uses i+1 bars, e.g. closes 10, 11, 12 give MA5 11 at i = 2.
            if (i >= 5) {
                ma5 -= datas.get(i - 5).getClosePrice();
                point.MA5Price = ma5 / 5;
            } else {
                point.MA5Price = ma5 / (i + 1f);
            }

            if (i >= 10) {
                ma10 -= datas.get(i - 10).getClosePrice();
                point.MA10Price = ma10 / 10;
            } else {
                point.MA10Price = ma10 / (i + 1f);
            }

            if (i >= 20) {
                ma20 -= datas.get(i - 20).getClosePrice();
                point.MA20Price = ma20 / 20;
            } else {
                point.MA20Price = ma20 / (i + 1f);
            }
        }
    }

    static void calculate(List<KLineEntity> datas) {
        calculateMA(datas);
        calculateMACD(datas);
        calculateBOLL(datas);
        calculateRSI(datas);
        calculateKDJ(datas);
        calculateVolumeMA(datas);
    }

    /**
     * Uses the same sliding-window scheme as calculateMA, applied to volume with 5- and 10-bar
     * windows; early bars divide by i+1.
     */
    private static void calculateVolumeMA(List<KLineEntity> datas) {
        float volumeMa5 = 0;
        float volumeMa10 = 0;

        for (int i = 0; i < datas.size(); i++) {
            KLineEntity entity = datas.get(i);

            volumeMa5 += entity.getVolume();
            volumeMa10 += entity.getVolume();

            if (i >= 5) {
                volumeMa5 -= datas.get(i - 5).getVolume();
                entity.MA5Volume = volumeMa5 / 5;
            } else {
                entity.MA5Volume = volumeMa5 / (i + 1f);
            }

            if (i >= 10) {
                volumeMa10 -= datas.get(i - 10).getVolume();
                entity.MA10Volume = volumeMa10 / 10;
            } else {
                entity.MA10Volume = volumeMa10 / (i + 1f);
            }
        }
    }

}

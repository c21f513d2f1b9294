// 本地计算的指标（is_native 为 1）：KLineHorizontalBaseFragment.executeJS 调
// entrance.index.getChartsObj(name, symbol, klines, finance, period, fq, params, 1)，
// klines、finance、params 是 JSON 文本，返回 {"data": ZyIndicatorData} 的 JSON 文本。
var entrance = {
    index: {
        // 指标代码 -> 计算函数（参数为按时间从早到晚排好的 K 线），返回 ZyIndicatorData
        charts: {
            // 成本均线：最近 20 根 K 线按成交量加权的收盘价均值，画在主图
            cbjx: function (klines) {
                var n = 20, points = [];
                for (var i = n - 1; i < klines.length; i++) {
                    var amount = 0, volume = 0;
                    for (var k = i - n + 1; k <= i; k++) {
                        amount += parseFloat(klines[k].close) * klines[k].volLong;
                        volume += klines[k].volLong;
                    }
                    if (volume > 0) {
                        points.push({time: klines[i].time, value: Math.round(amount / volume * 1000) / 1000});
                    }
                }
                return {curves: [{id: "cbjx", title: "成本均线", color: "#ff8800", data: points}]};
            }
        },

        getChartsObj: function (name, symbol, klines, finance, period, fq, params, flag) {
            var chart = this.charts[name];
            if (!chart) {
                return JSON.stringify({data: null});
            }
            var list = JSON.parse(klines).sort(function (a, b) {
                return a.time < b.time ? -1 : a.time > b.time ? 1 : 0;
            });
            return JSON.stringify({data: chart(list)});
        }
    }
};

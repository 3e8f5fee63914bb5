function [x, funVal, ValueL] = LeastR(A, y, z, opts)
% LEASTR  min over x of 1/2*||A*x - y||^2 + z*||x||_1 by accelerated proximal
% gradient steps, doubling L until the quadratic upper bound holds.
% funVal(k) and ValueL(k) are the objective and L of iteration k. opts.tol and
% opts.maxIter end the run. Text inputs are read as expressions. With no
% outputs, LeastR prints x.

if ischar(A), A = str2num(A); end
if ischar(y), y = str2num(y); end
if ischar(z), z = str2num(z); end
if nargin < 4, opts = struct(); elseif ischar(opts), opts = eval(opts); end
if z < 0, error('LeastR: z must be nonnegative, got %g', z); end
tol = 1e-4;
maxIter = 1000;
if isfield(opts, 'tol'), tol = opts.tol; end
if isfield(opts, 'maxIter'), maxIter = opts.maxIter; end

y = y(:);
x = zeros(size(A, 2), 1);
xPrev = x;
t = 1; tPrev = 0; L = 1;
funVal = []; ValueL = [];
for k = 1:maxIter
    % search point: extrapolate from the last two iterates
    s = x + (tPrev - 1) / t * (x - xPrev);
    r = A * s - y;
    g = A' * r;
    fs = (r' * r) / 2;
    while true
        v = s - g / L;
        xNew = sign(v) .* max(abs(v) - z / L, 0);
        d = xNew - s;
        rNew = A * xNew - y;
        fNew = (rNew' * rNew) / 2;
        if fNew <= fs + g' * d + L / 2 * (d' * d), break; end
        L = 2 * L;
    end
    xPrev = x; x = xNew;
    tPrev = t; t = (1 + sqrt(1 + 4 * t^2)) / 2;
    funVal(k) = fNew + z * sum(abs(x));
    ValueL(k) = L;
    if k > 1 && abs(funVal(k) - funVal(k - 1)) <= tol * abs(funVal(k - 1)), break; end
end
if nargout == 0, disp(x); end
end
